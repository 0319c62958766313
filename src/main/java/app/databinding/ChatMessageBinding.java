/*
 * Holds final references to the views of a chat message item: ten FupsTextView fields, four
 * CircleImageView fields, an icon, a card, a checkbox, a progress bar, two ConstraintLayout fields
 * and six Guideline fields. It also holds a nullable ChatMessageDto slot. A subclass looks the
 * views up and passes them to the constructor, which forwards the binding component, root and
 * field count to ViewDataBinding and assigns each view once. No setter for the message is declared
 * here, so the message field is written only from outside this class, through its protected
 * access.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

/**
 * ChatMessageBinding is a binding class that holds the views of a chat message item.
 */
public abstract class ChatMessageBinding extends ViewDataBinding {

    @NonNull
    public final IconView iconView;

    @NonNull
    public final CircleImageView badgeImage;

    @NonNull
    public final FupsTextView titleText;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final CircleImageView peerAvatarImage;

    @NonNull
    public final FupsTextView nameText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FupsCheckBox checkBox;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bubbleLayout;

    @NonNull
    public final FupsTextView subtitleText;

    @NonNull
    public final FupsTextView detailText;

    @NonNull
    public final FupsTextView valueText;

    @NonNull
    public final FupsTextView footerText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FupsTextView timeText;

    @NonNull
    public final FupsTextView statusText;

    @NonNull
    public final FupsTextView amountText;

    @NonNull
    public final FupsTextView badgeText;

    @NonNull
    public final CircleImageView thumbImage;

    @NonNull
    public final Guideline labelGuideline;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Guideline avatarGuideline;

    /**
     * The chat message bound to the layout.
     */
    @Nullable
    protected ChatMessageDto message;

    /**
     * The parameter order differs from the field order. A caller must match the signature position
     * by position: ten FupsTextView, four CircleImageView, six Guideline and two ConstraintLayout
     * parameters share types, so a swapped pair compiles without error and silently binds the
     * wrong view.
     */
    @SuppressWarnings({"checkstyle:LineLength", "checkstyle:ParameterNumber"})
    protected ChatMessageBinding(@NonNull Object bindingComponent, @NonNull View root,
                                 int localFieldCount, @NonNull FupsCheckBox checkBox, @NonNull IconView iconView, @NonNull FupsTextView titleText, @NonNull ConstraintLayout contentLayout, @NonNull FupsTextView subtitleText, @NonNull ProgressBar progressBar, @NonNull FupsTextView timeText, @NonNull FupsTextView statusText, @NonNull FupsTextView amountText, @NonNull ConstraintLayout bubbleLayout, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline, @NonNull Guideline topGuideline, @NonNull Guideline bottomGuideline, @NonNull Guideline avatarGuideline, @NonNull Guideline labelGuideline, @NonNull CircleImageView avatarImage, @NonNull CircleImageView peerAvatarImage, @NonNull FupsTextView nameText, @NonNull CardView cardView, @NonNull FupsTextView detailText, @NonNull FupsTextView valueText, @NonNull CircleImageView thumbImage, @NonNull FupsTextView footerText, @NonNull CircleImageView badgeImage, @NonNull FupsTextView badgeText) {
        // ViewDataBinding keeps the component and root. It uses localFieldCount to size its table
        // of observed fields, so the count must come from the subclass that knows the layout's
        // variables.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.timeText = timeText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.bubbleLayout = bubbleLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.avatarGuideline = avatarGuideline;
        this.labelGuideline = labelGuideline;
        this.avatarImage = avatarImage;
        this.peerAvatarImage = peerAvatarImage;
        this.nameText = nameText;
        this.cardView = cardView;
        this.detailText = detailText;
        this.valueText = valueText;
        this.thumbImage = thumbImage;
        this.footerText = footerText;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }
}
