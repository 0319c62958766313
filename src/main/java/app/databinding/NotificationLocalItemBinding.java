/*
 * Holds the views of a swipeable local-notification row for subclasses that bind data into them: a
 * shadowed card, content and item layouts, a swipe layout, an action button, four texts, two
 * circular avatars, two guidelines and a divider. Each view reference is final and assigned once
 * in the constructor, so it stays fixed for the binding's lifetime. The notification handler and
 * item are protected variables that start null, and no code here assigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.model.abstraction.NotificationItemLocalInterface;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.handler.notification.NotificationHandler;

public abstract class NotificationLocalItemBinding extends ViewDataBinding {
  /**
   * Left for subclasses to assign and read; it is null until then.
   */
  protected NotificationHandler notificationHandler;

  protected NotificationItemLocalInterface notificationItem;

  public final CardViewWithShadow shadowCard;

  public final LinearLayout contentLayout;

  public final SwipeRevealLayout swipeLayout;

  public final FupsButton actionButton;

  public final TextView titleText;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final RelativeLayout itemLayout;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final CircleImageView avatarImage;

  public final CircleImageView secondaryAvatar;

  public final TextView timeText;

  public final TextView dateText;

  public final View divider;

  /**
   * Receives each view already resolved, in the same order as the fields. It also takes the
   * component, root view and observed local field count that ViewDataBinding needs.
   */
  protected NotificationLocalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardViewWithShadow shadowCard, LinearLayout contentLayout,
      SwipeRevealLayout swipeLayout, FupsButton actionButton, TextView titleText,
      Guideline topGuideline, Guideline bottomGuideline, RelativeLayout itemLayout,
      TextView primaryText, TextView secondaryText, CircleImageView avatarImage,
      CircleImageView secondaryAvatar, TextView timeText, TextView dateText, View divider) {
    // ViewDataBinding keeps the root and uses the local field count to size its field observers.
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowCard = shadowCard;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.itemLayout = itemLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.avatarImage = avatarImage;
    this.secondaryAvatar = secondaryAvatar;
    this.timeText = timeText;
    this.dateText = dateText;
    this.divider = divider;
  }
}
