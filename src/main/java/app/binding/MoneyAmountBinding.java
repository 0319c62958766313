/*
 * Abstract data-binding holder wrapping a single MoneyAmountEditText; the constructor stores that
 * view, and a subclass keeps the bound MoneyAmountSection in the protected field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.MoneyAmountEditText;
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection;

public abstract class MoneyAmountBinding extends ViewDataBinding {

    @NonNull
    public final MoneyAmountEditText amountInput;
    protected MoneyAmountSection section;

    protected MoneyAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MoneyAmountEditText amountInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
    }
}
