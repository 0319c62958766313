/*
 * Abstract data binding holding one FupsTextView for a link and the TextLinkSection it is bound
 * to; the view is fixed in the constructor and subclasses read the section.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.TextLinkSection;

public abstract class TextLinkBinding
    extends ViewDataBinding {
  public final FupsTextView linkText;

  protected TextLinkSection textLinkSection;

  protected TextLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FupsTextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkText = linkText;
  }
}
