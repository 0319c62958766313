/*
 * Holds the views of one language choice row, namely a check box, a language label, a divider and
 * the root layout. A protected item carries the language entry the row represents, and each view
 * is assigned once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.language.LanguageItemSection;

public abstract class LanguageItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final FupsCheckBox checkBox;

  public final View divider;

  public final FupsTextView languageText;

  /**
   * Protected with no setter in this class, so a subclass owns how the item is assigned and shown.
   */
  protected LanguageItemSection item;

  protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FupsCheckBox checkBox, View divider,
      FupsTextView languageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.divider = divider;
    this.languageText = languageText;
  }

}
