/*
 * Abstract base holding the views of one row: a swipe layout, a card, an avatar, text views, three
 * buttons, a divider and guidelines. It also declares two variables, the row's
 * NotificationItemApprovalInterface data and a NotificationHandler. A concrete subclass locates
 * the views and passes them to the constructor in parameter order. The variables are declared here
 * but never assigned, so setting them falls to subclass or same-package code.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.model.abstraction.NotificationItemApprovalInterface;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.handler.notification.NotificationHandler;

public abstract class NotificationItemApprovalBinding extends ViewDataBinding {

    public final CardViewWithShadow cardView;

    public final LinearLayout container;

    public final SwipeRevealLayout swipeLayout;

    public final FupsButton approveButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Guideline topEdge;

    public final Guideline bottomEdge;

    public final CircleImageView avatarImage;

    public final Guideline startEdge;

    public final Guideline endEdge;

    public final RelativeLayout contentLayout;

    public final TextView amountText;

    public final TextView statusText;

    public final TextView timeText;

    public final View divider;

    public final FupsButton discardButton;

    public final FupsButton actionButton;

    /**
     * Protected and never assigned in this class, so it stays null until a subclass or
     * same-package code sets it.
     */
    protected NotificationItemApprovalInterface notificationItemApproval;

    /**
     * Like the item data, this handler is null until code outside this class assigns it.
     */
    protected NotificationHandler notificationHandler;

    /**
     * Four TextView, four Guideline and three FupsButton parameters share types, so the compiler
     * cannot catch two swapped arguments. A subclass must keep this exact order, or buttons and
     * texts end up in the wrong fields.
     */
    protected NotificationItemApprovalBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount,
                                              CardViewWithShadow cardView,
                                              LinearLayout container,
                                              SwipeRevealLayout swipeLayout,
                                              FupsButton approveButton,
                                              TextView titleText,
                                              TextView subtitleText,
                                              Guideline topEdge,
                                              Guideline bottomEdge,
                                              CircleImageView avatarImage,
                                              Guideline startEdge,
                                              Guideline endEdge,
                                              RelativeLayout contentLayout,
                                              TextView amountText,
                                              TextView statusText,
                                              TextView timeText,
                                              View divider,
                                              FupsButton discardButton,
                                              FupsButton actionButton) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register, for example through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.swipeLayout = swipeLayout;
        this.approveButton = approveButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.avatarImage = avatarImage;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.divider = divider;
        this.discardButton = discardButton;
        this.actionButton = actionButton;
    }
}
