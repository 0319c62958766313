/*
 * Abstract binding base that holds one FupsButton as a public field, plus the
 * SegmentedButtonSection that subclasses bind to it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.viewmodel.button.SegmentedButtonSection;

public abstract class SegmentedButtonBaseBinding extends ViewDataBinding {

    public final FupsButton button;
    protected SegmentedButtonSection section;

    protected SegmentedButtonBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FupsButton button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
