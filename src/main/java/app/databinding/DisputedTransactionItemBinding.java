/*
 * Keeps the eight views of a disputed transaction row, from the root ConstraintLayout to the
 * amount and date text, as public final fields set once in the constructor. A protected
 * DisputedTransactionItemSection variable sits beside them for subclass binding code. Callers
 * reach each view through these fields instead of searching the view hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.model.poko.recyclerview.item.DisputedTransactionItemSection;

public abstract class DisputedTransactionItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final FrameLayout iconContainer;

    public final CircleBadgeImageView badgeImage;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Typed as a plain View, so without a cast callers can use only generic View operations on it,
     * such as visibility.
     */
    public final View divider;

    public final MoneyAmountTextView amountText;

    public final TextView dateText;

    protected DisputedTransactionItemSection disputedTransactionItem;

    protected DisputedTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , FrameLayout iconContainer
            , CircleBadgeImageView badgeImage
            , TextView titleText
            , TextView subtitleText
            , View divider
            , MoneyAmountTextView amountText
            , TextView dateText
    ) {
        // The superclass must be built first. The assignments that follow are the only writes to
        // the view fields, since every one of them is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconContainer = iconContainer;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.amountText = amountText;
        this.dateText = dateText;
    }

}
