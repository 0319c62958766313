/*
 * Abstract data-binding base for a layout with a single FupsButton. It keeps the ButtonSection
 * being shown, and ButtonBindingImpl implements setSection and the rebinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;

public abstract class ButtonBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setSection and read again on every binding pass and every click.
     */
    protected ButtonSection section;
    public final FupsButton button;

    public abstract void setSection(ButtonSection buttonSection);

    protected ButtonBinding(Object bindingComponent, View view, int localFieldCount, FupsButton fupsButton) {
        super(bindingComponent, view, localFieldCount);
        this.button = fupsButton;
    }
}
