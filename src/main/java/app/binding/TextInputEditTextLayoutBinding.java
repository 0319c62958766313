/*
 * Concrete binding for a labelled text input: a title, a text input layout with an auto-complete
 * field, a timer text, an info text, an error row with icon and message, and a multiline hint. The
 * public constructor maps the view tree into a ten-slot array, using the static ID table for nine
 * of the views. The private constructor casts each slot to its view type for the parent class. No
 * variables drive this layout, so the dirty-flag cycle only records and clears one invalidation
 * bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public class TextInputEditTextLayoutBinding extends TextInputMultilineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each child view ID to its slot in the bindings array; slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutTitle, 1);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutTilInput, 2);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutInput, 3);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutTimer, 4);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutInfo, 5);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorContainer, 6);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorIcon, 7);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorMessage, 8);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutMultilineHint, 9);
    }

    /**
     * Starts with every bit set, so the binding counts as pending from construction on;
     * invalidateAll in the constructor narrows it to 1.
     */
    private long dirtyFlags = -1L;

    public TextInputEditTextLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    /**
     * Array order follows the ID table: slot 2 is the TextInputLayout and slot 3 the auto-complete
     * field, while slots 6 to 8 make up the error row.
     */
    private TextInputEditTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (LinearLayout) bindings[6]
                , (IconView) bindings[7]
                , (FupsTextView) bindings[8]
                , (FupsTextView) bindings[5]
                , (MaterialAutoCompleteTextView) bindings[3]
                , (AppCompatTextView) bindings[9]
                , (TextInputLayout) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (FupsTextView) bindings[1]
        );
        // views
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
