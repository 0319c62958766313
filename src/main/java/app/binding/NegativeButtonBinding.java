/*
 * Abstract data binding that holds one FupsButton and the ButtonSection bound to it; the button is
 * fixed in the constructor and subclasses read the protected section.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;

public abstract class NegativeButtonBinding
    extends ViewDataBinding {
  public final FupsButton actionButton;

  protected ButtonSection buttonSection;

  protected NegativeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FupsButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
