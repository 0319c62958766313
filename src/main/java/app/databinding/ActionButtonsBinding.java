/*
 * Abstract data-binding base that exposes the views of an action-button layout as public final
 * fields. A concrete subclass supplies those views through the constructor, which passes the
 * binding component, root and observable-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    // views
    public final View divider;
    public final IconView leftIcon;
    public final AppCompatButton primaryButton;
    public final IconView rightIcon;
    public final FupsTextView labelText;

    /**
     * Each view reference is assigned once here and can never be reassigned, so callers can read
     * the fields directly after construction.
     */
    protected ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, View divider, IconView leftIcon, AppCompatButton primaryButton, IconView rightIcon, FupsTextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.primaryButton = primaryButton;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
    }

}
