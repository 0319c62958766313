/*
 * Holds the views of one invoice row as final fields: a root ConstraintLayout, amount texts, a
 * badge image, title and description, badge and line containers, and a divider. It also holds a
 * protected InvoiceLastUnOrderItemSection with no setter here, so only subclasses can assign it.
 */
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
 * Base binding for an invoice row. The amount and its detail are plain TextView, while the title
 * and the description are FupsTextView.
 */
public abstract class InvoiceLastUnOrderItemBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    /**
     * Typed as a plain TextView, so code using this field gets only the standard TextView API.
     */
    public final TextView amountTextView;
    public final TextView amountDetailTextView;
    public final CircleBadgeImageView circleBadgeImageView;
    public final FupsTextView titleText;
    public final FupsTextView descriptionTextView;
    public final LinearLayout badgeLayout;
    public final View dividerView;
    public final LinearLayout lineLayout;
    // variables
    protected InvoiceLastUnOrderItemSection section;

    /**
     * The nine views are passed in the same order as the fields and stored unchanged. The base
     * class receives the binding component, the root and localFieldCount, the number of observable
     * local fields it tracks.
     */
    protected InvoiceLastUnOrderItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView amountTextView, TextView amountDetailTextView, CircleBadgeImageView circleBadgeImageView, FupsTextView titleText, FupsTextView descriptionTextView, LinearLayout badgeLayout, View dividerView, LinearLayout lineLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.amountTextView = amountTextView;
        this.amountDetailTextView = amountDetailTextView;
        this.circleBadgeImageView = circleBadgeImageView;
        this.titleText = titleText;
        this.descriptionTextView = descriptionTextView;
        this.badgeLayout = badgeLayout;
        this.dividerView = dividerView;
        this.lineLayout = lineLayout;
    }

}
