/*
 * Abstract binding base for one EPinSpinnerItemSection row that exposes a check box, a divider, an
 * amount view and a number text view, and keeps the section for subclasses to read when binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection;

public abstract class EPinSpinnerItemBaseBinding extends ViewDataBinding {

    public final FupsCheckBox checkBox;
    public final View divider;
    public final MoneyAmountTextView epinAmount;
    public final TextView epinNo1;
    protected EPinSpinnerItemSection section;

    /**
     * localFieldCount passes straight through and tells ViewDataBinding how many observable slots
     * the subclass will register.
     */
    protected EPinSpinnerItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FupsCheckBox checkBox
            , View divider
            , MoneyAmountTextView epinAmount
            , TextView epinNo1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.divider = divider;
        this.epinAmount = epinAmount;
        this.epinNo1 = epinNo1;
    }
}
