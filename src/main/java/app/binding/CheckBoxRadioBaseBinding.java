/*
 * Abstract binding base that exposes a check box, a radio button and their ConstraintLayout
 * container as public fields, with no bound section of its own.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;

public abstract class CheckBoxRadioBaseBinding extends ViewDataBinding {

    public final FupsCheckBox checkbox;
    public final RadioButton radio;
    public final ConstraintLayout root;

    /**
     * The container is stored in a field named root, separate from the rootView handed to
     * ViewDataBinding.
     */
    protected CheckBoxRadioBaseBinding(Object bindingComponent, View rootView, int localFieldCount
            , FupsCheckBox checkbox
            , RadioButton radio
            , ConstraintLayout root
    ) {
        super(bindingComponent, rootView, localFieldCount);
        this.checkbox = checkbox;
        this.radio = radio;
        this.root = root;
    }
}
