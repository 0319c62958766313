/*
 * Abstract base binding that holds left, center and right FupsButton views as public final fields
 * set in the constructor. It also declares a protected SegmentedSection field that nothing here
 * assigns.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.SegmentedSection;

abstract public class SegmentedButtonBinding extends ViewDataBinding {
    public final FupsButton leftButton;
    public final FupsButton centerButton;
    public final FupsButton rightButton;
    protected SegmentedSection section;

    protected SegmentedButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsButton leftButton, FupsButton centerButton, FupsButton rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
    }
}
