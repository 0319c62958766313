/*
 * Holds the views of one chat message row as public final fields, plus the ChatMessageDto variable
 * that the row represents. The constructor takes the views in the same order as the fields and
 * stores each one once. Nothing here reacts to data changes, so filling or updating the row is
 * left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

public abstract class ChatMessageItemBinding extends ViewDataBinding {
    /**
     * Starts null, and no setter is declared here, so assigning it is left to subclasses.
     */
    protected ChatMessageDto mChatMessage;
    public final FupsCheckBox selectCheckBox;
    public final ConstraintLayout messageLayout;
    public final IconView iconView;
    public final ConstraintLayout contentLayout;
    public final FupsTextView titleText;
    public final FupsTextView subtitleText;
    public final FupsTextView timeText;
    public final ConstraintLayout statusLayout;
    public final FupsTextView statusText;
    public final FupsTextView amountText;
    public final View topDivider;
    public final View bottomDivider;

    /**
     * Six parameters are FupsTextView, three in a row before the status group, and two View
     * dividers close the list. A swapped argument therefore compiles but binds a view to the wrong
     * field, so keep this order.
     */
    protected ChatMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsCheckBox selectCheckBox, ConstraintLayout messageLayout, IconView iconView, ConstraintLayout contentLayout, FupsTextView titleText, FupsTextView subtitleText, FupsTextView timeText, ConstraintLayout statusLayout, FupsTextView statusText, FupsTextView amountText, View topDivider, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.messageLayout = messageLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.amountText = amountText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }
}
