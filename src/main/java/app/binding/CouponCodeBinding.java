/*
 * Holds the copy button, code text and hint text of a coupon code layout and the CouponCodeSection
 * bound to them, and leaves the binding logic to a subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.viewmodel.copy.CouponCodeSection;

public abstract class CouponCodeBinding extends ViewDataBinding {

	/**
	 * Protected section slot, null until a subclass assigns it.
	 */
	protected CouponCodeSection couponSection;

	public final com.cyvorix.fups.core.view.button.FupsButton copyButton;

	public final android.widget.TextView codeText;

	public final android.widget.TextView hintText;

	protected CouponCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.cyvorix.fups.core.view.button.FupsButton copyButton,android.widget.TextView codeText,android.widget.TextView hintText) {
        super(_bindingComponent, _root ,_localFieldCount);
		this.copyButton = copyButton;
		this.codeText = codeText;
		this.hintText = hintText;
    }
}
