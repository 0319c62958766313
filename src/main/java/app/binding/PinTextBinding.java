/*
 * Abstract data-binding holder for a PIN entry field: the constructor keeps the single
 * FupsInputText, and a subclass stores the bound PinTextSection in the protected field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.PinTextSection;

public abstract class PinTextBinding extends ViewDataBinding {

    @NonNull
    public final FupsInputText inputText;
    protected PinTextSection section;

    protected PinTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FupsInputText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
    }
}
