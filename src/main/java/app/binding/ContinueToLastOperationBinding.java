/*
 * Abstract data-binding base pairing a continue button with its root ConstraintLayout. Both are
 * stored as passed. The ContinueToLastOperationSection field stays unset here, so binding it is
 * left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContinueToLastOperationBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.view.button.FupsButton continueButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    protected com.cyvorix.fups.core.viewmodel.ContinueToLastOperationSection section;

    protected ContinueToLastOperationBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, com.cyvorix.fups.core.view.button.FupsButton continueButton,
                                             androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.rootLayout = rootLayout;
    }
}
