/*
 * Abstract data binding for a dispute choice row that pairs a check box with title and value
 * texts, split by a divider view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection;
import com.cyvorix.fups.core.view.input.FupsCheckBox;

public abstract class FinancialDisputeSpinnerItemBinding extends ViewDataBinding {

    /**
     * Stores the four views exactly as passed after handing the base arguments to ViewDataBinding;
     * the item field is left unassigned.
     */
    protected FinancialDisputeSpinnerItemBinding(Object bindingComponent, View root, int localFieldCount, FupsCheckBox checkBox, TextView titleText, View divider, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.divider = divider;
        this.valueText = valueText;
    }

    public final FupsCheckBox checkBox;
    public final TextView titleText;
    public final View divider;
    public final TextView valueText;
    protected FinancialDisputeSpinnerItemSection item;
}
