/*
 * Exposes the title text view of a header layout together with a protected header section that
 * supplies its content, and sets only the title view in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.HeaderSection;

public abstract class HeaderBinding extends ViewDataBinding {
  public final FupsTextView titleText;

  protected HeaderSection header;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FupsTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

}
