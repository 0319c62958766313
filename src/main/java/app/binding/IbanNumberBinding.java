/*
 * Keeps the IBAN input view and its IbanNumberTextSection for a subclass that binds one to the
 * other.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection;

public abstract class IbanNumberBinding extends ViewDataBinding {

	protected IbanNumberTextSection ibanSection;

	public final com.cyvorix.fups.core.view.input.TextInputIbanNumber ibanInput;

	/**
	 * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
	 */
	protected IbanNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.input.TextInputIbanNumber ibanInput) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.ibanInput = ibanInput;
    }
}
