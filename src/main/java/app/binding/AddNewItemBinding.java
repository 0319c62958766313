/*
 * Abstract data-binding base for a row holding an avatar, an add button inside a button container,
 * a divider, an action button and a label. Its constructor only stores the views that a concrete
 * binding resolved from the inflated layout. The concrete subclass keeps `section` and pushes its
 * values into these views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.button.AddNewItemSection;

public abstract class AddNewItemBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final IconButton addButton;

  public final LinearLayout buttonContainer;

  public final View divider;

  public final Button actionButton;

  public final FupsTextView label;

  /**
   * The subclass setter writes this field and reads it while binding; it stays null until a
   * section is set.
   */
  protected AddNewItemSection section;

  protected AddNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, IconButton addButton, LinearLayout buttonContainer, View divider,
      Button actionButton, FupsTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.addButton = addButton;
    this.buttonContainer = buttonContainer;
    this.divider = divider;
    this.actionButton = actionButton;
    this.label = label;
  }
}
