/*
 * Holds the views of a swipeable pending-action row as public final fields, together with a
 * PendingActionItemSection variable for subclasses to bind. The views are a badge image, title,
 * subtitle, amount and status texts, an action button and a divider inside a SwipeRevealLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.model.poko.recyclerview.item.PendingActionItemSection;

public abstract class PendingActionItemBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final View divider;

  public final CircleBadgeImageView badgeImage;

  public final FupsButton actionButton;

  public final MoneyAmountTextView amountText;

  public final TextView subtitleText;

  public final FrameLayout frameLayout;

  public final SwipeRevealLayout swipeLayout;

  public final TextView statusText;

  /**
   * Stays null until a subclass assigns it.
   */
  protected PendingActionItemSection section;

  /**
   * Views arrive positionally in this order, which differs from the field declarations, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected PendingActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout contentLayout, FrameLayout frameLayout,
      CircleBadgeImageView badgeImage, TextView titleText, TextView subtitleText, View divider,
      MoneyAmountTextView amountText, TextView statusText, FupsButton actionButton,
      SwipeRevealLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.amountText = amountText;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Returns null while no section has been assigned.
   */
  public PendingActionItemSection getSection() {
    return this.section;
  }
}
