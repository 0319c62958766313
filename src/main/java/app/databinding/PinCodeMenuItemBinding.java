/*
 * Base binding for a menu row with left and right icons inside a container, a label and the row's
 * own layout, plus protected section and handler fields for a subclass to fill and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.PinCodeMenuItemSection;

public abstract class PinCodeMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final com.cyvorix.fups.core.view.view.IconView leftIcon;
    @NonNull
    public final com.cyvorix.fups.core.view.view.IconView rightIcon;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final FupsTextView labelText;
    @NonNull
    public final ConstraintLayout itemLayout;
    /**
     * Both fields start as null; no accessors are declared here, so only subclasses read or write
     * them.
     */
    protected PinCodeMenuItemSection pinCodeMenuItem;
    protected HandlerInterface handler;

    /**
     * _localFieldCount goes to the base class, and the views are stored unchanged.
     */
    protected PinCodeMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IconView leftIcon, IconView rightIcon, LinearLayout iconContainer, FupsTextView labelText
            , ConstraintLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.iconContainer = iconContainer;
        this.labelText = labelText;
        this.itemLayout = itemLayout;
    }
}
