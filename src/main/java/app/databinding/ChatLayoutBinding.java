/*
 * Declares typed references to every view of the chat screen layout, plus one bound variable, a
 * TextHintSection held in mViewModel. A subclass supplies each view to the constructor, which
 * stores it in a public final field. Callers then reach views directly instead of looking them up
 * by id, and the fields never change after construction. How setting the view model refreshes the
 * views is left abstract, so the subclass decides when and what it updates.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.stfalcon.chatkit.messages.MessagesList;

import com.cyvorix.fups.core.viewmodel.text.TextHintSection;

public abstract class ChatLayoutBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setViewModel and starts null. It is protected so the subclass
     * can read it during its binding pass.
     */
    protected TextHintSection mViewModel;
    public final ConstraintLayout chatLayout;
    public final IconButton chatMessageSendButton;
    public final ConstraintLayout chatFooterLayout;
    public final IconButton chatFinancialButton;
    public final FupsTextView chatParentMessageUserName;
    public final IconButton chatSendButton;
    public final FupsTextView chatParentMessageText;
    public final IconButton parentMessageCloseButton;
    public final CardView chatMenuCardView;
    /**
     * The message input field; in the shown subclass it is the one view whose content, its hint,
     * is driven by the view model.
     */
    public final EditText chatMessageInput;
    public final ConstraintLayout chatMessageInputLayout;
    public final AppCompatImageView chatMessageSnapImage;
    public final FupsTextView chatParentMessageUser;
    public final FupsTextView chatParentMessageTextView;
    public final FrameLayout chatPopupContainer;
    public final ConstraintLayout chatPopupLayout;
    public final RecyclerView chatPopupMenuRecycler;
    public final RelativeLayout parentMessageLayout;
    public final IconView chatScrollDownButton;
    public final ConstraintLayout chatScrollDownLayout;
    public final FupsButton chatDeleteAllButton;
    public final ConstraintLayout chatDeleteMenuLayout;
    public final MessagesList messagesList;
    public final CircleImageView parentMessageAvatar;
    public final ConstraintLayout chatListLayout;
    public final View parentMessageSplitView;
    public final FupsTextView yourAreNotGroupMemberLabel;

    /**
     * Takes the binding component, the root view and the count of observed fields for
     * ViewDataBinding, then one view per field in a fixed order. Several parameters share a type
     * (ConstraintLayout, IconButton, FupsTextView), so a swapped argument still compiles but puts
     * a view in the wrong field. Callers must therefore keep this exact order.
     */
    protected ChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout chatLayout, IconButton chatMessageSendButton, ConstraintLayout chatFooterLayout,
                                IconButton chatFinancialButton, FupsTextView chatParentMessageUserName,
                                IconButton chatSendButton, FupsTextView chatParentMessageText,
                                IconButton parentMessageCloseButton, CardView chatMenuCardView, EditText chatMessageInput,
                                ConstraintLayout chatMessageInputLayout, AppCompatImageView chatMessageSnapImage,
                                FupsTextView chatParentMessageUser, FupsTextView chatParentMessageTextView,
                                FrameLayout chatPopupContainer, ConstraintLayout chatPopupLayout,
                                RecyclerView chatPopupMenuRecycler, RelativeLayout parentMessageLayout,
                                IconView chatScrollDownButton, ConstraintLayout chatScrollDownLayout,
                                FupsButton chatDeleteAllButton, ConstraintLayout chatDeleteMenuLayout,
                                MessagesList messagesList, CircleImageView parentMessageAvatar,
                                ConstraintLayout chatListLayout, View parentMessageSplitView,
                                FupsTextView yourAreNotGroupMemberLabel) {
        // The base class is initialised first; it records the root and how many local fields it
        // may later observe for changes.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments with no null checks, so a view the caller passes as null leaves its
        // field null.
        this.chatLayout = chatLayout;
        this.chatMessageSendButton = chatMessageSendButton;
        this.chatFooterLayout = chatFooterLayout;
        this.chatFinancialButton = chatFinancialButton;
        this.chatParentMessageUserName = chatParentMessageUserName;
        this.chatSendButton = chatSendButton;
        this.chatParentMessageText = chatParentMessageText;
        this.parentMessageCloseButton = parentMessageCloseButton;
        this.chatMenuCardView = chatMenuCardView;
        this.chatMessageInput = chatMessageInput;
        this.chatMessageInputLayout = chatMessageInputLayout;
        this.chatMessageSnapImage = chatMessageSnapImage;
        this.chatParentMessageUser = chatParentMessageUser;
        this.chatParentMessageTextView = chatParentMessageTextView;
        this.chatPopupContainer = chatPopupContainer;
        this.chatPopupLayout = chatPopupLayout;
        this.chatPopupMenuRecycler = chatPopupMenuRecycler;
        this.parentMessageLayout = parentMessageLayout;
        this.chatScrollDownButton = chatScrollDownButton;
        this.chatScrollDownLayout = chatScrollDownLayout;
        this.chatDeleteAllButton = chatDeleteAllButton;
        this.chatDeleteMenuLayout = chatDeleteMenuLayout;
        this.messagesList = messagesList;
        this.parentMessageAvatar = parentMessageAvatar;
        this.chatListLayout = chatListLayout;
        this.parentMessageSplitView = parentMessageSplitView;
        this.yourAreNotGroupMemberLabel = yourAreNotGroupMemberLabel;
    }

    /**
     * Implementations store the view model and schedule the views to be refreshed. In the shown
     * implementation a null view model clears the input hint.
     */
    public abstract void setViewModel(TextHintSection viewModel);
}
