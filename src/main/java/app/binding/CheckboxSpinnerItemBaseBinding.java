/*
 * Abstract binding base for a checkbox spinner row: it exposes a check box, a separator view and a
 * label text as final references set once by the constructor, plus a nullable
 * CheckboxSpinnerItemSection for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection;

public abstract  class CheckboxSpinnerItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FupsCheckBox checkBox;
    @Nullable
    protected CheckboxSpinnerItemSection Section;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final FupsTextView labelText;

    /**
     * Stores the three views exactly as the subclass passes them; non-null is declared by
     * annotation, not checked here.
     */
    protected CheckboxSpinnerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FupsCheckBox checkBox, android.view.View separatorView, FupsTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.separatorView = separatorView;
        this.labelText = labelText;
    }

}
