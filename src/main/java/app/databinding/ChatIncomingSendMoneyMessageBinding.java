/*
 * Abstract data-binding holder for an incoming send-money chat row. It keeps final references to a
 * card, an amount view, a check box, an icon, an avatar, five text views, two constraint layouts
 * and six guidelines, plus the ChatMessageDto variable mMessage. The constructor stores the
 * resolved views in the order given and forwards the component, root and observable-slot count to
 * ViewDataBinding. The implementing subclass decides what, if anything, is drawn from mMessage.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

abstract public class ChatIncomingSendMoneyMessageBinding extends ViewDataBinding {

    public final CardView cardView;

    public final MoneyAmountTextView amountText;

    public final ConstraintLayout rootLayout;

    public final FupsTextView titleText;

    public final FupsCheckBox checkBox;

    public final FupsTextView subtitleText;

    public final IconView iconView;

    public final CircleImageView avatarImage;

    public final FupsTextView timeText;

    public final Guideline guidelineTop;

    public final Guideline guidelineBottom;

    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final Guideline guidelineCenter;

    public final Guideline guidelineEdge;

    public final FupsTextView statusText;

    public final ConstraintLayout contentLayout;

    public final FupsTextView footerText;

    /**
     * Starts null and is set by the subclass setter.
     */
    protected ChatMessageDto mMessage;

    /**
     * Argument order must match what the subclass passes; several parameters share a type, so a
     * mismatch still compiles and wires the wrong view.
     */
    protected ChatIncomingSendMoneyMessageBinding(Object component, View root, int localFieldCount, CardView cardView, MoneyAmountTextView amountText, ConstraintLayout rootLayout, FupsTextView titleText, FupsCheckBox checkBox, FupsTextView subtitleText, IconView iconView, CircleImageView avatarImage, FupsTextView timeText, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineCenter, Guideline guidelineEdge, FupsTextView statusText, ConstraintLayout contentLayout, FupsTextView footerText) {
        super(component, root, localFieldCount);
        this.cardView = cardView;
        this.amountText = amountText;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.guidelineEdge = guidelineEdge;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

}
