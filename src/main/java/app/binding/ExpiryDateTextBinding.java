/*
 * Abstract data-binding base holding a single TextInputExpiryDate input view and an
 * ExpiryDateTextSection field. A subclass assigns and binds the section field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpiryDateTextBinding extends ViewDataBinding {
    public final com.cyvorix.fups.core.viewmodel.input.TextInputExpiryDate dateInput;
    protected com.cyvorix.fups.core.viewmodel.input.ExpiryDateTextSection section;

    protected ExpiryDateTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    com.cyvorix.fups.core.viewmodel.input.TextInputExpiryDate dateInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateInput = dateInput;
    }
}
