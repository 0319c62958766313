/*
 * Abstract binding for a swipeable merchant row: name and subtitle text, an avatar, a data layout,
 * a delete button and the swipe layout that holds them. The item section is a protected field with
 * no accessor here; subclasses set it and map it onto the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MerchantBlockItemBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.view.view.FupsTextView nameText;
    public final com.cyvorix.fups.core.view.view.CircleImageView avatar;
    public final com.cyvorix.fups.core.view.view.FupsTextView subtitleText;
    public final android.widget.LinearLayout dataLayout;
    public final com.cyvorix.fups.core.view.button.FupsButton deleteButton;
    public final com.cyvorix.fups.core.view.widget.SwipeRevealLayout swipeMenu;
    protected com.cyvorix.model.poko.recyclerview.item.MerchantBlockItemSection mItem;

    /**
     * Parameters follow field order. The two FupsTextView arguments, name then subtitle, are
     * separated by the avatar, so they must not be swapped.
     */
    protected MerchantBlockItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.view.FupsTextView nameText, com.cyvorix.fups.core.view.view.CircleImageView avatar, com.cyvorix.fups.core.view.view.FupsTextView subtitleText, android.widget.LinearLayout dataLayout, com.cyvorix.fups.core.view.button.FupsButton deleteButton, com.cyvorix.fups.core.view.widget.SwipeRevealLayout swipeMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
        this.dataLayout = dataLayout;
        this.deleteButton = deleteButton;
        this.swipeMenu = swipeMenu;
    }

}
