/*
 * Declares the views of a dispute summary row (title, description, amount and date texts plus a
 * circular icon) and the disputeSummary variable, which the implementing subclass fills and reads
 * when binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSummarySection;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public abstract class FinancialDisputeSummaryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FupsTextView titleText;
    @NonNull
    public final FupsTextView descriptionText;
    @NonNull
    public final CircleImageView iconImage;
    @NonNull
    public final FupsTextView amountText;
    @NonNull
    public final FupsTextView dateText;
    /**
     * Holds the section last passed to setSection; it may be null, in which case the subclass
     * binds empty texts and zero colors.
     */
    protected FinancialDisputeSummarySection disputeSummary;

    protected FinancialDisputeSummaryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FupsTextView titleText, FupsTextView descriptionText, CircleImageView iconImage, FupsTextView amountText
            , FupsTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.amountText = amountText;
        this.dateText = dateText;
    }
}
