/*
 * Abstract binding for a chat header layout with a bottom navigation bar, title and subtitle text,
 * an action button, a container, a recycler view and an included footer binding. Subclasses
 * implement setItem and setHandler, and getItem returns whatever mItem a subclass stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChatUserTitleBinding extends ViewDataBinding {
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;
    /**
     * Holds the binding of an included layout rather than a view; the footer's own views are
     * reached through it.
     */
    public final ChatUserTitleItemBinding footer;
    public final com.cyvorix.fups.core.view.button.IconButton actionButton;
    public final com.cyvorix.fups.core.view.view.FupsTextView titleText;
    public final com.cyvorix.fups.core.view.view.FupsTextView subtitleText;
    public final android.widget.LinearLayout container;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    protected com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem mItem;
    protected com.cyvorix.handler.chat.ChatHistoryHandler mHandler;

    /**
     * Parameter order differs from field order: footer and actionButton come last. Callers must
     * pass views in this parameter order.
     */
    protected ChatUserTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation, com.cyvorix.fups.core.view.view.FupsTextView titleText, com.cyvorix.fups.core.view.view.FupsTextView subtitleText, android.widget.LinearLayout container, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.ConstraintLayout layout, ChatUserTitleItemBinding footer, com.cyvorix.fups.core.view.button.IconButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.footer = footer;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.layout = layout;
    }
    public abstract void setItem(com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem Item);
    public com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem getItem() {
        return mItem;
    }
    public abstract void setHandler(com.cyvorix.handler.chat.ChatHistoryHandler Handler);

}
