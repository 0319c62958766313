/*
 * Abstract data-binding holder for an outgoing send-money chat row. It keeps final references to
 * the row's card, text views, amount view, avatar, checkbox, containers and guidelines, plus a
 * protected mMessage variable. A concrete subclass locates the views, passes them to the
 * constructor in parameter order and implements ViewDataBinding's abstract binding methods.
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
import com.cyvorix.model.chat.ChatMessageDto;

public abstract class ChatOutgoingSendMoneyMessageBinding extends ViewDataBinding {

    /**
     * Each view field is public and final: any code holding the binding can read it, and the
     * constructor sets it once.
     */
    public final CardView cardView;

    public final FupsTextView tvMessage;

    public final MoneyAmountTextView tvAmmount;

    public final ConstraintLayout constraintLayout;

    public final FupsTextView tvPartnerOrder;

    public final FupsTextView tvPartnerOrderStatus;

    public final FupsCheckBox checkIcon;

    public final FupsTextView tvPartnerOrderTotal;

    public final CircleImageView ivAvatar;

    public final FupsTextView tvTitle;

    /**
     * The guidelines are interleaved with the content views in both the field list and the
     * constructor, so their order must be preserved when parameters are added.
     */
    public final Guideline fragmentImageGuideline;

    public final FupsTextView tvDate;

    public final Guideline fragmentLeftGuideline;

    public final Guideline fragmentRightGuideline;

    public final ConstraintLayout contentContainer;

    public final Guideline fragmentTopGuideline;

    public final Guideline fragmentBottomGuideline;

    public final FupsTextView tvStatus;

    public final Guideline fragmentCenterGuideline;

    /**
     * Not final and never assigned in this class, so it is null until other code stores the bound
     * message.
     */
    protected ChatMessageDto mMessage;

    /**
     * Runs the ViewDataBinding constructor with the component, root and local field count, then
     * stores each view. FupsTextView and Guideline parameters are interchangeable to the compiler,
     * so positional order alone decides which view lands in which field.
     */
    protected ChatOutgoingSendMoneyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, FupsTextView tvMessage, MoneyAmountTextView tvAmmount,
        ConstraintLayout constraintLayout, FupsTextView tvPartnerOrder,
        FupsTextView tvPartnerOrderStatus, FupsCheckBox checkIcon,
        FupsTextView tvPartnerOrderTotal, CircleImageView ivAvatar, FupsTextView tvTitle,
        Guideline fragmentImageGuideline, FupsTextView tvDate, Guideline fragmentLeftGuideline,
        Guideline fragmentRightGuideline, ConstraintLayout contentContainer,
        Guideline fragmentTopGuideline, Guideline fragmentBottomGuideline, FupsTextView tvStatus,
        Guideline fragmentCenterGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.tvMessage = tvMessage;
        this.tvAmmount = tvAmmount;
        this.constraintLayout = constraintLayout;
        this.tvPartnerOrder = tvPartnerOrder;
        this.tvPartnerOrderStatus = tvPartnerOrderStatus;
        this.checkIcon = checkIcon;
        this.tvPartnerOrderTotal = tvPartnerOrderTotal;
        this.ivAvatar = ivAvatar;
        this.tvTitle = tvTitle;
        this.fragmentImageGuideline = fragmentImageGuideline;
        this.tvDate = tvDate;
        this.fragmentLeftGuideline = fragmentLeftGuideline;
        this.fragmentRightGuideline = fragmentRightGuideline;
        this.contentContainer = contentContainer;
        this.fragmentTopGuideline = fragmentTopGuideline;
        this.fragmentBottomGuideline = fragmentBottomGuideline;
        this.tvStatus = tvStatus;
        this.fragmentCenterGuideline = fragmentCenterGuideline;
    }
}
