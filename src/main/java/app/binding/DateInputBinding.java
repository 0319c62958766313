/*
 * Abstract data binding base for a date input field: it holds the single input view passed to its
 * constructor and a protected slot for the date section, without binding the two itself.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.DateSection;

public abstract class DateInputBinding extends ViewDataBinding {

    protected DateSection section;

    // views
    public final FupsInputText inputText;

    protected DateInputBinding(Object bindingComponent, View root, int localFieldCount
            , FupsInputText inputText
    ) {
        super(bindingComponent, root, localFieldCount);
        // initialize components
        this.inputText = inputText;
    }
}
