package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem;

/**
 * Base binding for the chat user title. It holds the card views and the item variable, and setItem
 * is left to the implementation.
 */
public abstract class ChatUserTitleBinding2 extends ViewDataBinding {

    // views
    public final CardView cardView;
    public final FupsTextView titleText;
    public final FupsTextView subtitleText;
    public final SearchView searchView;
    public final CardView actionCard;
    public final IconButton iconButton;
    // variables
    protected ChatUserTitleItem item;

    /**
     * cardView and actionCard are both CardView, so their argument order matters.
     */
    protected ChatUserTitleBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, FupsTextView titleText, FupsTextView subtitleText, SearchView searchView, CardView actionCard, IconButton iconButton) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchView = searchView;
        this.actionCard = actionCard;
        this.iconButton = iconButton;
    }

    public abstract void setItem(ChatUserTitleItem Item);
}
