/*
 * Abstract binding base for a text input row, exposing the root ConstraintLayout and the
 * FupsInputText as final views, plus a nullable EditTextSection for a subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.EditTextSection;

public abstract  class EditTextBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final FupsInputText inputText;
    @Nullable
    protected EditTextSection Section;

    /**
     * Both views are stored as given; the constructor does no checks or view setup.
     */
    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, FupsInputText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.inputText = inputText;
    }

}
