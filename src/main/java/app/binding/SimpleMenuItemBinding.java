/*
 * Gives a simple menu row typed access to its background, icon, title, action button and divider,
 * plus a SimpleMenuItemSection slot for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.SimpleMenuItemSection;

public abstract class SimpleMenuItemBinding extends ViewDataBinding {


    public final View backgroundView;

    public final com.cyvorix.fups.core.view.view.IconView iconView;

    public final com.cyvorix.fups.core.view.view.FupsTextView titleView;

    public final android.widget.Button actionButton;

    public final View divider;

    protected SimpleMenuItemSection section;

    /**
     * backgroundView and divider are both plain Views told apart only by position, so callers must
     * pass them in the declared order.
     */
    protected SimpleMenuItemBinding(
            Object component,
            View root,
            int localFieldCount,
            View backgroundView,
            IconView iconView,
            FupsTextView titleView,
            Button actionButton,
            View divider) {
        super(component, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.divider = divider;
    }

}
