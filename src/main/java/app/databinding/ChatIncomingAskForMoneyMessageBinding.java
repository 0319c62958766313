/*
 * Declares the abstract data-binding base for one chat row layout. It keeps a final reference to
 * each view passed into its constructor, plus a protected mMessage field. The constructor hands
 * the component, root and localFieldCount to ViewDataBinding and then stores each view. It
 * declares no setter for mMessage and no binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a chat message row: a bubble card, message, amount, name, time, date and subtitle
 * texts, an avatar, a selection checkbox, a status icon and six guidelines. The message DTO is
 * kept in mMessage for subclasses.
 */
public abstract class ChatIncomingAskForMoneyMessageBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView bubbleCard;
    /**
     * The NonNull annotations are not checked at run time, and the constructor stores each
     * argument without testing it for null.
     */
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView messageText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.input.MoneyAmountTextView amountText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.CircleImageView avatarImage;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView nameText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView timeText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.input.FupsCheckBox selectCheckBox;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.IconView statusIcon;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView dateText;
    @androidx.annotation.NonNull
    public final com.cyvorix.fups.core.view.view.FupsTextView subtitleText;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTopEdge;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottomEdge;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineInner;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineOuter;
    // variables
    protected com.cyvorix.model.chat.ChatMessageDto mMessage;

    /**
     * Arguments are stored in parameter order. Five FupsTextViews, two ConstraintLayouts and six
     * Guidelines share types, so a caller that reorders them still compiles but binds the wrong
     * views.
     */
    protected ChatIncomingAskForMoneyMessageBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView bubbleCard
        , com.cyvorix.fups.core.view.view.FupsTextView messageText
        , com.cyvorix.fups.core.view.input.MoneyAmountTextView amountText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.cyvorix.fups.core.view.view.CircleImageView avatarImage
        , com.cyvorix.fups.core.view.view.FupsTextView nameText
        , com.cyvorix.fups.core.view.view.FupsTextView timeText
        , com.cyvorix.fups.core.view.input.FupsCheckBox selectCheckBox
        , com.cyvorix.fups.core.view.view.IconView statusIcon
        , com.cyvorix.fups.core.view.view.FupsTextView dateText
        , com.cyvorix.fups.core.view.view.FupsTextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout messageLayout
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , androidx.constraintlayout.widget.Guideline guidelineTopEdge
        , androidx.constraintlayout.widget.Guideline guidelineBottomEdge
        , androidx.constraintlayout.widget.Guideline guidelineInner
        , androidx.constraintlayout.widget.Guideline guidelineOuter
    ) {
        // localFieldCount goes unchanged to ViewDataBinding as the number of observable objects
        // that can be registered. This class registers none itself.
        super(bindingComponent, root, localFieldCount);
        // Every view field is final, so these assignments are the only place the references are
        // set. Pointing at other views needs a new binding instance.
        this.bubbleCard = bubbleCard;
        this.messageText = messageText;
        this.amountText = amountText;
        // rootLayout is a separate argument from root, which goes only to the superclass. Nothing
        // here checks that the two are the same view.
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.selectCheckBox = selectCheckBox;
        this.statusIcon = statusIcon;
        this.dateText = dateText;
        this.subtitleText = subtitleText;
        // contentLayout is filled from messageLayout. It is a different view from rootLayout.
        this.contentLayout = messageLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTopEdge = guidelineTopEdge;
        this.guidelineBottomEdge = guidelineBottomEdge;
        this.guidelineInner = guidelineInner;
        this.guidelineOuter = guidelineOuter;
    }
}
