/*
 * Binds a text-input layout that has no data variables. It only locates the root, the
 * TextInputLayout, the auto-complete input, the error container and the error icon and message, so
 * callers can reach them through the parent binding's fields. With nothing to bind, the dirty flag
 * only records that an invalidation is pending until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public class TextInputEditTextBindingImpl extends TextInputEditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // These ids tell mapBindings which array slot each view found by plain id goes to; slot 0
        // is the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutTilInput, 1);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutInput, 2);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorContainer, 3);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorIcon, 4);
        sViewsWithIds.put(R.id.fupsTextInputEditTextLayoutErrorMessage, 5);
    }

    private long mDirtyFlags;

    public TextInputEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextInputEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots. The slot order (1 layout, 2 input, 3 error container, 4 icon, 5
        // message) differs from the parameter order, so each cast must match its slot in
        // sViewsWithIds.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (LinearLayout) bindings[3], (IconView) bindings[4], (FupsTextView) bindings[5], (MaterialAutoCompleteTextView) bindings[2], (TextInputLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to push to the views; clearing the flag is enough to make
            // hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }
}
