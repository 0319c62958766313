/*
 * Abstract data-binding base holding a single input-text view and the ClickableDateSection bound
 * to it; the constructor just stores the view that a concrete binding resolved.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.ClickableDateSection;

public abstract class ClickableDateBinding extends ViewDataBinding {
  public final FupsInputText inputText;

  protected ClickableDateSection section;

  protected ClickableDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FupsInputText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputText = inputText;
  }
}
