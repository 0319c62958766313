/*
 * Abstract data-binding holder for an incoming share-wallet chat row. It keeps final references,
 * all marked @NonNull, to a check box, an icon, a progress bar, ten text views, two constraint
 * layouts, a card, six guidelines and four circle images, plus a ChatMessageDto variable named
 * chatMessage. The constructor only assigns each view argument to the field of the same name and
 * forwards the binding component, root view and observable-slot count to ViewDataBinding. The
 * class holds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

public abstract class ChatIncomingShareWalletMessageBinding extends ViewDataBinding {
    @NonNull
    public final FupsCheckBox checkBox;
    @NonNull
    public final IconView statusIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FupsTextView titleText;
    @NonNull
    public final FupsTextView subtitleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FupsTextView amountText;
    @NonNull
    public final FupsTextView timeText;
    @NonNull
    public final FupsTextView dateText;
    @NonNull
    public final ConstraintLayout bubbleLayout;
    /**
     * The six guidelines are kept as fields so callers can reach them; the constructor does
     * nothing else with them.
     */
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineMiddle;
    @NonNull
    public final Guideline guidelineInner;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final CircleImageView badgeImage;
    @NonNull
    public final FupsTextView nameText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FupsTextView replyText;
    @NonNull
    public final FupsTextView footerText;
    @NonNull
    public final CircleImageView thumbnailImage;
    @NonNull
    public final FupsTextView captionText;
    @NonNull
    public final CircleImageView attachmentImage;
    @NonNull
    public final FupsTextView linkText;
    /**
     * Left null until assigned; being protected, it can be set by subclasses and by code in the
     * same package.
     */
    protected ChatMessageDto chatMessage;

    /**
     * Twenty-six view arguments follow the three framework ones; several share a type, so a caller
     * passing them out of order still compiles but wires the wrong view.
     */
    protected ChatIncomingShareWalletMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsCheckBox checkBox, IconView statusIcon, ProgressBar progressBar, FupsTextView titleText
            , FupsTextView subtitleText, ConstraintLayout contentLayout, FupsTextView amountText, FupsTextView timeText
            , FupsTextView dateText, ConstraintLayout bubbleLayout, Guideline guidelineStart, Guideline guidelineEnd
            , Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineMiddle, Guideline guidelineInner
            , CircleImageView avatarImage, CircleImageView badgeImage, FupsTextView nameText, CardView cardView
            , FupsTextView replyText, FupsTextView footerText, CircleImageView thumbnailImage, FupsTextView captionText
            , CircleImageView attachmentImage, FupsTextView linkText) {
        // Java requires super to come first; the framework arguments go there and the view fields
        // are assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.statusIcon = statusIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.bubbleLayout = bubbleLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineInner = guidelineInner;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.cardView = cardView;
        this.replyText = replyText;
        this.footerText = footerText;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
        this.attachmentImage = attachmentImage;
        this.linkText = linkText;
    }
}
