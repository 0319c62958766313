/*
 * Abstract base binding with a single FupsButton field set in the constructor and a protected
 * ToggleButtonSection field that nothing here assigns.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ToggleButtonSection;

abstract public class ToggleButtonBinding extends ViewDataBinding {
    public final FupsButton button;
    protected ToggleButtonSection section;

    protected ToggleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
