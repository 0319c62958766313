/*
 * Abstract ViewDataBinding base for a list item that keeps its divider view and text view as final
 * fields, plus a nullable CylaRelItemSection that subclasses set before binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection;

public abstract class CylaRelItemBinding extends ViewDataBinding {
    // views
    public final View mDivider;
    public final TextView mText;

    @Nullable
    protected CylaRelItemSection mSection;

    protected CylaRelItemBinding(Object bindingComponent, View root, int localFieldCount
        , View Divider
        , TextView Text
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mDivider = Divider;
        this.mText = Text;
    }
}
