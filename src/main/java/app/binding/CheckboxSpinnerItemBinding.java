/*
 * Abstract data-binding holder for a checkbox spinner row. It keeps the CheckboxSpinnerItemSection
 * being shown and exposes the row's checkbox, label, divider and subtitle views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection;

public abstract class CheckboxSpinnerItemBinding extends ViewDataBinding {
    protected CheckboxSpinnerItemSection section;
    public final FupsCheckBox checkBox;
    public final TextView label;
    public final View divider;
    public final TextView subtitle;

    /**
     * Subclasses pass the mapped views in the order checkbox, label, divider, subtitle, and each
     * is stored as given in its final field.
     */
    protected CheckboxSpinnerItemBinding(Object bindingComponent, View view, int localFieldCount, FupsCheckBox fupsCheckBox, TextView textView, View view2, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = fupsCheckBox;
        this.label = textView;
        this.divider = view2;
        this.subtitle = textView2;
    }
}
