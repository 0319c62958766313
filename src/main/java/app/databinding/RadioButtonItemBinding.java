/*
 * Abstract base holding a divider, a check box and a label view for one row, plus two variables
 * left for a subclass to assign: a RadioButtonItemSection and a HandlerInterface.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.viewModel.radio.RadioButtonItemSection;

public abstract class RadioButtonItemBinding extends ViewDataBinding {

    public final View divider;

    public final FupsCheckBox checkBox;

    public final FupsTextView labelText;

    /**
     * Protected and never assigned in this class, so it is null until subclass or same-package
     * code sets it.
     */
    protected RadioButtonItemSection radioItem;

    protected HandlerInterface handler;

    protected RadioButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     View divider,
                                     FupsCheckBox checkBox,
                                     FupsTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }
}
