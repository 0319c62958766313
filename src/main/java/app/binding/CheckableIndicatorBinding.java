/*
 * Binds a checkable indicator layout that has no data variables: a ConstraintLayout root, a
 * RadioButton and a FupsCheckBox are looked up once and handed to the base binding. Nothing is
 * observed, so the dirty flag only marks the pending first pass, which does no view work and just
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.input.FupsCheckBox;

public class CheckableIndicatorBinding extends CheckBoxRadioBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id lookups for the two children; the slot numbers are the indices the private constructor
     * casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radioButton, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    private long mDirtyFlags = -1L;


    public CheckableIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private CheckableIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The 0 declares no observed fields, matching onFieldChange, which reports no change for
        // any input.
        super(bindingComponent, root, 0
                , (FupsCheckBox) bindings[2]
                , (RadioButton) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
