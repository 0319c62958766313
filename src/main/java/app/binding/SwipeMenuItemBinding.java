/*
 * Abstract data-binding base for a swipe-menu row: a container holding title and info texts, an
 * icon, an icon button, a divider and five guidelines, bound to a SwipeMenuItemSectionWithIcons.
 * The constructor only stores the views resolved by a concrete binding.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.SwipeMenuItemSectionWithIcons;

public abstract class SwipeMenuItemBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final ConstraintLayout container;

  public final FupsTextView titleText;

  public final Guideline guideline1;

  public final IconButton button;

  public final Guideline guideline2;

  public final View divider;

  public final Guideline guideline3;

  public final IconView icon;

  public final FupsTextView infoText;

  public final Guideline guideline4;

  protected SwipeMenuItemSectionWithIcons section;

  /**
   * The five guidelines and the two text views are told apart only by position, so callers must
   * keep this parameter order; a swap compiles and binds the wrong view.
   */
  protected SwipeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ConstraintLayout container, FupsTextView titleText,
      Guideline guideline1, IconButton button, Guideline guideline2, View divider,
      Guideline guideline3, IconView icon, FupsTextView infoText, Guideline guideline4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.container = container;
    this.titleText = titleText;
    this.guideline1 = guideline1;
    this.button = button;
    this.guideline2 = guideline2;
    this.divider = divider;
    this.guideline3 = guideline3;
    this.icon = icon;
    this.infoText = infoText;
    this.guideline4 = guideline4;
  }
}
