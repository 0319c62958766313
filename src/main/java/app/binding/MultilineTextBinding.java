/*
 * Holds a multi-line input field and its enclosing ConstraintLayout for one form row. It also
 * keeps a MultilineTextSection slot that nothing in this class assigns.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.MultilineTextSection;

public abstract class MultilineTextBinding extends ViewDataBinding {


    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.cyvorix.fups.core.view.input.FupsInputText inputText;

    protected MultilineTextSection section;

    /**
     * Passes the ViewDataBinding arguments through unchanged before storing the two views.
     */
    protected MultilineTextBinding(
            Object component,
            View root,
            int localFieldCount,
            ConstraintLayout rootLayout,
            FupsInputText inputText) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.inputText = inputText;
    }

}
