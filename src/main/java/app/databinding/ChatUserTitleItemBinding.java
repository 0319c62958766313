/*
 * Declares the abstract base for the chat list's title row binding. It holds final references to
 * two cards, two text views, a search view and an add-chat button, plus the protected item the
 * implementation binds. Subclasses receive the views through the protected constructor and must
 * implement setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem;

public abstract class ChatUserTitleItemBinding extends ViewDataBinding {

    // views
    public final CardView backgroundCard;
    /**
     * In the implementation this view receives no value or listener; only editModeText is bound.
     */
    public final FupsTextView titleText;
    public final FupsTextView editModeText;
    public final SearchView searchView;
    public final CardView actionCard;
    public final IconButton addChatButton;
    // variables
    protected ChatUserTitleItem item;

    /**
     * backgroundCard and actionCard are both CardView, so their argument order matters.
     */
    protected ChatUserTitleItemBinding(Object bindingComponent, View root, int localFieldCount, CardView backgroundCard, FupsTextView titleText, FupsTextView editModeText, SearchView searchView, CardView actionCard, IconButton addChatButton) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundCard = backgroundCard;
        this.titleText = titleText;
        this.editModeText = editModeText;
        this.searchView = searchView;
        this.actionCard = actionCard;
        this.addChatButton = addChatButton;
    }

    /**
     * The implementation stores the item, registers it for field change notices and schedules a
     * rebind.
     */
    public abstract void setItem(ChatUserTitleItem Item);
}
