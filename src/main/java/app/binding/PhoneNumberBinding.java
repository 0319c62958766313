/*
 * Keeps the phone number input view and its PhoneNumberTextSection for a subclass that binds them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection;

public abstract class PhoneNumberBinding extends ViewDataBinding {

	protected PhoneNumberTextSection phoneNumberSection;

	public final com.cyvorix.fups.core.view.input.TextInputPhoneNumber phoneInput;

	/**
	 * The view field is final and set only here, so it cannot be replaced later.
	 */
	protected PhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.input.TextInputPhoneNumber phoneInput) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.phoneInput = phoneInput;
    }
}
