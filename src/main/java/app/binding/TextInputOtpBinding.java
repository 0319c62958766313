/*
 * Holds the PinView used for one-time code entry and its ConstraintLayout container, with a
 * TextInputOtpEditTextSection slot left unassigned here.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.otp.PinView;
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection;

public abstract class TextInputOtpBinding extends ViewDataBinding {


    public final PinView pinView;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected TextInputOtpEditTextSection section;

    /**
     * Stores both views after the superclass call, and neither is checked for null.
     */
    protected TextInputOtpBinding(
            Object component,
            View root,
            int localFieldCount,
            PinView pinView,
            ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.pinView = pinView;
        this.rootLayout = rootLayout;
    }

}
