/*
 * Keeps references to a plain text row, namely its root layout, one text view and three dividers
 * for the middle, top and bottom. There are no bound variables, and each view is assigned once in
 * the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class SimpleItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final FupsTextView textView;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * The three divider parameters share the View type, so their order of middle, top and then
   * bottom must be kept by callers.
   */
  protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View divider, FupsTextView textView, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.textView = textView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

}
