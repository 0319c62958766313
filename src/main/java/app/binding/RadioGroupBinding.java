/*
 * Abstract base binding for a layout with a RadioGroup, three RadioButtons, two divider views and
 * a ConstraintLayout root, all exposed as public final fields assigned in the constructor. Unlike
 * the other abstract bases here, it declares no section field; the constructor only stores the
 * given views.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class RadioGroupBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final RadioButton firstRadio;
    public final View firstDivider;
    public final RadioGroup radioGroup;
    public final RadioButton secondRadio;
    public final View secondDivider;
    public final RadioButton thirdRadio;

    protected RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, RadioButton firstRadio, View firstDivider, RadioGroup radioGroup, RadioButton secondRadio, View secondDivider, RadioButton thirdRadio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.firstRadio = firstRadio;
        this.firstDivider = firstDivider;
        this.radioGroup = radioGroup;
        this.secondRadio = secondRadio;
        this.secondDivider = secondDivider;
        this.thirdRadio = thirdRadio;
    }
}
