/*
 * Abstract data-binding holder for a chat text-message row. It keeps final references to a select
 * checkbox, two ConstraintLayouts, several FupsTextViews, six guidelines and a plain divider View,
 * plus a protected chatMessage variable. ChatTextMessageBindingImpl supplies the views in
 * constructor order, stores the message via setMessage, and writes its text and formatted time
 * into four of the text views.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.chat.ChatMessageDto;

public abstract class ChatTextMessageBinding extends ViewDataBinding {

    public final FupsCheckBox selectCheckBox;

    public final ConstraintLayout messageLayout;

    public final FupsTextView senderText;

    public final FupsTextView timeText;

    public final FupsTextView statusText;

    public final FupsTextView contentText;

    public final ConstraintLayout bubbleLayout;

    /**
     * Declared among the view fields but not final and not set by the constructor; it is null
     * until setMessage in the subclass assigns it.
     */
    protected ChatMessageDto chatMessage;

    public final FupsTextView nameText;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final Guideline leftGuideline;

    public final Guideline rightGuideline;

    public final FupsTextView dateText;

    /**
     * Typed as View, so the subclass casts its slot to android.view.View rather than a custom view
     * class.
     */
    public final View dividerView;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view.
     * Several text-view and layout parameters and six guidelines share types, so only position
     * keeps them apart.
     */
    protected ChatTextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsCheckBox selectCheckBox
            , ConstraintLayout messageLayout
            , FupsTextView senderText
            , FupsTextView timeText
            , FupsTextView statusText
            , FupsTextView contentText
            , ConstraintLayout bubbleLayout
            , FupsTextView nameText
            , Guideline startGuideline
            , Guideline endGuideline
            , Guideline topGuideline
            , Guideline bottomGuideline
            , Guideline leftGuideline
            , Guideline rightGuideline
            , FupsTextView dateText
            , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.messageLayout = messageLayout;
        this.senderText = senderText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.contentText = contentText;
        this.bubbleLayout = bubbleLayout;
        this.nameText = nameText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.dateText = dateText;
        this.dividerView = dividerView;
    }

}
