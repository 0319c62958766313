/*
 * Abstract data-binding holder for an outgoing ask-for-money chat row. It keeps a final public
 * reference to each view of the layout, from the card and text views to the accept and reject
 * buttons and six guidelines, plus a protected ChatMessageDto variable. A concrete subclass finds
 * the views, passes them to the constructor and implements ViewDataBinding's abstract binding
 * methods; this class only stores what it is given.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.chat.ChatMessageDto;

public abstract class ChatOutgoingAskForMoneyMessageBinding extends ViewDataBinding {

    /**
     * Forwards the binding component, root view and local field count to ViewDataBinding first,
     * then copies each view argument into the field of the same name. Many parameters share a
     * type, so a caller that swaps two FupsTextView or Guideline arguments still compiles but
     * wires the wrong views.
     */
    protected ChatOutgoingAskForMoneyMessageBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, FupsTextView chatAskForMoneyDate, FupsTextView timeText, FupsTextView chatAskForMoneyDetailInfo, MoneyAmountTextView chatSendMoneyRequestAmount, ConstraintLayout contentLayout, FupsTextView senderText, CircleImageView avatarImage, FupsTextView nameText, FupsTextView dateText, FupsCheckBox checkBox, FupsButton acceptButton, FupsButton rejectButton, ConstraintLayout footerLayout, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour, Guideline guidelineFive, Guideline guidelineSix) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.chatAskForMoneyDate = chatAskForMoneyDate;
        this.timeText = timeText;
        this.chatAskForMoneyDetailInfo = chatAskForMoneyDetailInfo;
        this.chatSendMoneyRequestAmount = chatSendMoneyRequestAmount;
        this.contentLayout = contentLayout;
        this.senderText = senderText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dateText = dateText;
        this.checkBox = checkBox;
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.footerLayout = footerLayout;
        this.guidelineOne = guidelineOne;
        this.guidelineTwo = guidelineTwo;
        this.guidelineThree = guidelineThree;
        this.guidelineFour = guidelineFour;
        this.guidelineFive = guidelineFive;
        this.guidelineSix = guidelineSix;
    }

    /**
     * The view fields are final and set once in the constructor, so the references never change
     * for the life of the binding.
     */
    public final CardView cardView;
    public final FupsTextView chatAskForMoneyDate;
    public final FupsTextView timeText;
    public final FupsTextView chatAskForMoneyDetailInfo;
    public final MoneyAmountTextView chatSendMoneyRequestAmount;
    public final ConstraintLayout contentLayout;
    public final FupsTextView senderText;
    public final CircleImageView avatarImage;
    public final FupsTextView nameText;
    public final FupsTextView dateText;
    public final FupsCheckBox checkBox;
    public final FupsButton acceptButton;
    public final FupsButton rejectButton;
    public final ConstraintLayout footerLayout;
    public final Guideline guidelineOne;
    public final Guideline guidelineTwo;
    public final Guideline guidelineThree;
    public final Guideline guidelineFour;
    public final Guideline guidelineFive;
    public final Guideline guidelineSix;
    /**
     * Not final and not set by this class; it is null until other code assigns it.
     */
    protected ChatMessageDto chatMessage;
}
