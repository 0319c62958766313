/*
 * Abstract data-binding holder for an outgoing split-payment chat row. It keeps final references
 * to the containers, checkbox, amount and text views, action and retry buttons, two avatar images,
 * card and guidelines, plus a protected message field. ChatOutgoingSplitPaymentMessageBindingImpl
 * builds the view array, passes it to the constructor and stores the message through setDto; this
 * class itself binds nothing.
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

public abstract class ChatOutgoingSplitPaymentMessageBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final FupsCheckBox checkBox;

    public final MoneyAmountTextView amountText;

    public final FupsTextView titleText;

    /**
     * actionButton and retryButton are both FupsButton, so only argument position tells them
     * apart.
     */
    public final FupsButton actionButton;

    public final FupsTextView subtitleText;

    public final FupsTextView timeText;

    public final ConstraintLayout bubbleLayout;

    public final FupsTextView statusText;

    public final FupsButton retryButton;

    public final FupsTextView nameText;

    public final FupsTextView detailText;

    /**
     * rootLayout receives the root view of the row in the subclass, which clears its tag after
     * construction.
     */
    public final ConstraintLayout rootLayout;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;

    public final Guideline innerStartGuideline;

    public final Guideline innerEndGuideline;

    /**
     * avatarImage and secondAvatarImage are both CircleImageView and are filled from different
     * slots by the subclass.
     */
    public final CircleImageView avatarImage;

    public final CardView cardView;

    public final FupsTextView footerText;

    public final FupsTextView headerText;

    public final CircleImageView secondAvatarImage;
    /**
     * Set by the subclass's setDto; this class never reads it.
     */
    protected ChatMessageDto message;


    /**
     * The third argument, vId, is forwarded to ViewDataBinding as the local field count, and v is
     * forwarded as the root view. The remaining views are stored in the order given, which the
     * subclass must match.
     */
    protected ChatOutgoingSplitPaymentMessageBinding(Object bindingComponent, View v, int vId ,ConstraintLayout contentLayout ,FupsCheckBox checkBox ,MoneyAmountTextView amountText ,FupsTextView titleText ,FupsButton actionButton ,FupsTextView subtitleText ,FupsTextView timeText ,ConstraintLayout bubbleLayout ,FupsTextView statusText ,FupsButton retryButton ,FupsTextView nameText ,FupsTextView detailText ,ConstraintLayout rootLayout ,Guideline startGuideline ,Guideline endGuideline ,Guideline topGuideline ,Guideline bottomGuideline ,Guideline innerStartGuideline ,Guideline innerEndGuideline ,CircleImageView avatarImage ,CardView cardView ,FupsTextView footerText ,FupsTextView headerText ,CircleImageView secondAvatarImage) {
        super(bindingComponent, v, vId);
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.amountText = amountText;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.bubbleLayout = bubbleLayout;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.nameText = nameText;
        this.detailText = detailText;
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.innerStartGuideline = innerStartGuideline;
        this.innerEndGuideline = innerEndGuideline;
        this.avatarImage = avatarImage;
        this.cardView = cardView;
        this.footerText = footerText;
        this.headerText = headerText;
        this.secondAvatarImage = secondAvatarImage;
    }

}
