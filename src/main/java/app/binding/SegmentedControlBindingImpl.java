/*
 * Holds the views of a segmented radio control with three buttons and binds no data. It observes
 * no fields, so onFieldChange always returns false and executeBindings only clears the dirty flag.
 * The seven mapped slots are the root at index 0 plus the radio group, the three buttons and the
 * two dividers, all looked up by id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class SegmentedControlBindingImpl extends RadioGroupBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.segmented_control_view_rg, 1);
        viewsWithIds.put(R.id.segmented_control_view_first, 2);
        viewsWithIds.put(R.id.segmented_control_view_first_divider, 3);
        viewsWithIds.put(R.id.segmented_control_view_second, 4);
        viewsWithIds.put(R.id.segmented_control_view_second_divider, 5);
        viewsWithIds.put(R.id.segmented_control_view_third, 6);
    }

    /**
     * Uses a single bit 1, set by invalidateAll and cleared by executeBindings.
     */
    private long dirtyFlags;

    public SegmentedControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    /**
     * The casts hand the views to the base class in the order root, first button, first divider,
     * group, second button, second divider, third button, which is not their index order.
     */
    private SegmentedControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (RadioButton) bindings[2]
                , (View) bindings[3]
                , (RadioGroup) bindings[1]
                , (RadioButton) bindings[4]
                , (View) bindings[5]
                , (RadioButton) bindings[6]
        );
        dirtyFlags = -1L;
        this.root.setTag(null);

        setRootTag(root);
        // Sets the one bit and requests a rebind; the pass that follows only resets the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
