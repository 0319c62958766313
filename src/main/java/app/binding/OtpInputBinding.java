/*
 * Stores the PIN view and its container together with the read-only OTP section shown in them; a
 * subclass does the binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.ReadOnlyTextInputOtpSection;

public abstract class OtpInputBinding extends ViewDataBinding {

	/**
	 * Null until a subclass assigns it.
	 */
	protected ReadOnlyTextInputOtpSection otpSection;

	public final com.cyvorix.fups.core.view.otp.PinView pinView;

	public final androidx.constraintlayout.widget.ConstraintLayout container;

	protected OtpInputBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.otp.PinView pinView,androidx.constraintlayout.widget.ConstraintLayout container) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.pinView = pinView;
		this.container = container;
    }
}
