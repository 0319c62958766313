/*
 * Abstract data-binding base for a selected-contact row with a root layout, four guidelines, a
 * round avatar, and name and info texts. Besides storing the views, it exposes the bound
 * SelectedContactSection through a getter.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.contact.SelectedContactSection;

public abstract class SelectedContactBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final Guideline guideline;

  public final Guideline guideline1;

  public final CircleImageView avatar;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final AppCompatTextView nameText;

  public final AppCompatTextView infoText;

  protected SelectedContactSection section;

  protected SelectedContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Guideline guideline, Guideline guideline1, CircleImageView avatar,
      Guideline guideline2, Guideline guideline3, AppCompatTextView nameText,
      AppCompatTextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.avatar = avatar;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  /**
   * Returns whatever a concrete binding last stored, which is null before any section is set. The
   * base offers no setter, so callers cannot replace the section through it.
   */
  public SelectedContactSection getSection() {
    return section;
  }
}
