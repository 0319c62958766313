/*
 * Gives a currency spinner row direct access to its check box, separator and label. It also holds
 * a CurrencySpinnerItemSection slot left unassigned in this class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.CurrencySpinnerItemSection;

public abstract class CurrencySpinnerItemBinding extends ViewDataBinding {


    public final com.cyvorix.fups.core.view.input.FupsCheckBox checkBox;

    public final View separator;

    public final TextView label;

    protected CurrencySpinnerItemSection section;

    /**
     * Views are stored exactly as passed, with no null checks, so a missing view fails only when
     * that field is used.
     */
    protected CurrencySpinnerItemBinding(
            Object component,
            View root,
            int localFieldCount,
            FupsCheckBox checkBox,
            View separator,
            TextView label) {
        super(component, root, localFieldCount);
        this.checkBox = checkBox;
        this.separator = separator;
        this.label = label;
    }

}
