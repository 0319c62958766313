/*
 * Abstract data-binding holder for a checkbox row with a label inside a container; the constructor
 * stores the three views once, and a subclass assigns the protected CheckBoxItemSection and pushes
 * its values into those views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.CheckBoxItemSection;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    @NonNull
    public final FupsCheckBox checkBox;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FupsTextView labelText;
    protected CheckBoxItemSection section;

    protected CheckBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FupsCheckBox checkBox, LinearLayout container, FupsTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.labelText = labelText;
    }
}
