/*
 * Declares the abstract base for one chat list row's data binding. It holds fourteen final
 * references to the row's views, plus two bound variables: a history handler and a user item
 * section. The implementation maps the views from the inflated layout and passes them in through
 * the protected constructor. It then fills the two protected variables from its setters, while
 * callers reach the views directly through the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatUserBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.input.FupsCheckBox checkBox;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.CircleImageView badgeImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView timeText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout infoLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout swipeBackground;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.widget.SwipeRevealLayout swipeLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout actionLayout;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rowLayout;
    // variables
    protected com.cyvorix.handler.chat.ChatHistoryHandler mHistoryHandler;
    /**
     * Kept protected so the implementation can read it while rebinding and when a click or check
     * box change fires; it stays null until a section is set.
     */
    protected com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection mUserItem;

    /**
     * localFieldCount is the number of observable slots the base tracks; the implementation passes
     * 1, used for the section at slot 0.
     */
    protected ChatUserBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView firstIcon
        , androidx.appcompat.widget.AppCompatImageView secondIcon
        , com.cyvorix.fups.core.view.input.FupsCheckBox checkBox
        , com.cyvorix.fups.core.view.view.CircleImageView avatarImage
        , com.cyvorix.fups.core.view.view.CircleImageView badgeImage
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView timeText
        , androidx.constraintlayout.widget.ConstraintLayout chatUserItemRoot
        , android.widget.LinearLayout infoLayout
        , android.widget.FrameLayout swipeActionBackground
        , com.cyvorix.fups.core.view.widget.SwipeRevealLayout chatUserItemSwipeLayout
        , android.widget.LinearLayout actionLayout
        , android.widget.RelativeLayout chatUserItemRowLayout
    ) {
        // The base constructor runs first, then each final view field is assigned exactly once, so
        // it refers to the same view for the binding's whole life.
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.checkBox = checkBox;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.rootLayout = chatUserItemRoot;
        this.infoLayout = infoLayout;
        this.swipeBackground = swipeActionBackground;
        this.swipeLayout = chatUserItemSwipeLayout;
        this.actionLayout = actionLayout;
        this.rowLayout = chatUserItemRowLayout;
    }

    /**
     * Returns the section last given to the implementation's setter, or null if none was set.
     */
    @androidx.annotation.Nullable
    public com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection getUserItem() {
        return mUserItem;
    }
}
