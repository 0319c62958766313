/*
 * Abstract data-binding base with a title text and an info text, holding the TitleAndInfoSection
 * that a concrete binding writes into them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TitleAndInfoSection;

public abstract class TitleAndInfoBinding extends ViewDataBinding {
  public final FupsTextView titleText;

  public final FupsTextView infoText;

  protected TitleAndInfoSection section;

  protected TitleAndInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FupsTextView titleText, FupsTextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.infoText = infoText;
  }
}
