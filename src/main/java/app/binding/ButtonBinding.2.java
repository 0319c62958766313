package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.ButtonSection;

/**
 * Base for the single-button binding, holding the button and the section.
 */
public abstract class ButtonBinding extends ViewDataBinding {

    protected ButtonSection section;

    // views
    public final FupsButton button;

    /**
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount
            , FupsButton button
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.button = button;
    }
}
