/*
 * Abstract data binding base for a spinner row with a check box, a title text, an amount text and
 * a divider. The constructor stores the four views as public final fields, and a protected slot
 * holds the section the row shows, which nothing in this class reads or writes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.TitleAndMoneyInfoSpinnerItemSection;

public abstract class TitleAndMoneyInfoSpinnerItemBinding extends ViewDataBinding {

    protected TitleAndMoneyInfoSpinnerItemSection section;

    // views
    public final FupsCheckBox checkBox;
    public final View divider;
    public final TextView titleText;
    public final TextView amountText;

    protected TitleAndMoneyInfoSpinnerItemBinding(Object bindingComponent, View root, int localFieldCount
            , FupsCheckBox checkBox
            , View divider
            , TextView titleText
            , TextView amountText
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.checkBox = checkBox;
        this.divider = divider;
        this.titleText = titleText;
        this.amountText = amountText;
    }
}
