/*
 * Abstract binding for a card number row. A subclass hands an IconView and a TextInputCardNumber
 * to the constructor, where they are fixed in final public fields, and it can bind the
 * CardNumberTextSection field to them.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.TextInputCardNumber;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection;

public abstract class CardNumberInputBinding extends ViewDataBinding {
    /**
     * Passes the component, root and observable field count to ViewDataBinding before storing the
     * two views.
     */
    protected CardNumberInputBinding(final Object _bindingComponent,
                                     final View _root, final int _localFieldCount,
                                     final IconView iconView,
                                     final TextInputCardNumber cardNumberInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.cardNumberInput = cardNumberInput;
    }

    public final IconView iconView;

    public final TextInputCardNumber cardNumberInput;

    /**
     * Null until a subclass assigns it; nothing in this class reads it.
     */
    protected CardNumberTextSection cardNumberSection;
}
