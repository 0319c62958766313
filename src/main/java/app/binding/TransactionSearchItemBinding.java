/*
 * Abstract binding for a transaction search row, keeping its TransactionSearchItemSection and
 * exposing the row's ConstraintLayout and single TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection;

public abstract class TransactionSearchItemBinding extends ViewDataBinding {
    protected TransactionSearchItemSection section;
    public final ConstraintLayout layout;
    public final TextView text;

    /**
     * Stores the layout and text view as the subclass maps them; section stays null until
     * assigned.
     */
    protected TransactionSearchItemBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.layout = constraintLayout;
        this.text = textView;
    }
}
