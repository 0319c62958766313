package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.poko.recyclerview.item.InvoiceLastUnOrderItemSection;

/**
 * Base binding for an invoice row. The title and subtitle are plain TextView, while amountText and
 * iconText are FupsTextView.
 */
public abstract class InvoiceLastUnOrderItemBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CircleBadgeImageView badgeImage;
    public final FupsTextView amountText;
    public final FupsTextView iconText;
    public final LinearLayout badgeLayout;
    public final View divider;
    public final LinearLayout lineLayout;
    // variables
    protected InvoiceLastUnOrderItemSection section;

    /**
     * badgeLayout and lineLayout are both LinearLayout, and the four text views share supertypes,
     * so the argument order matters.
     */
    protected InvoiceLastUnOrderItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, CircleBadgeImageView badgeImage, FupsTextView amountText, FupsTextView iconText, LinearLayout badgeLayout, View divider, LinearLayout lineLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.amountText = amountText;
        this.iconText = iconText;
        this.badgeLayout = badgeLayout;
        this.divider = divider;
        this.lineLayout = lineLayout;
    }

}
