/*
 * Builds the concrete dual-PIN layout binding. The static block assigns an array index to each
 * view id, the public constructor has mapBindings fill an eight-slot array from the root, and the
 * private constructor casts each slot into a superclass field. After tagging, the constructor
 * calls invalidateAll, which sets the dirty bit and requests a rebind, and the executeBindings
 * pass that follows clears it again. setVariable and onFieldChange do no work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

/**
 * Layout with a RecyclerView and six Guidelines but no variables. The only dirty bit ever set is
 * 1, from invalidateAll().
 */
public class FragmentChangeDualPinBindingImpl extends FragmentChangeDualPinBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, and the constructor's invalidateAll call then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentChangeDualPinBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 is the root layout, and indexes 1 to 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentChangeDualPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to parameters by position, not in index order. For example, startGuideline gets
        // index 2, which the static block gives to the gdl_bottomEdge id, and recyclerView gets
        // index 7.
        super(bindingComponent, root, 0, (RecyclerView) bindings[7], (Guideline) bindings[2], (Guideline) bindings[6], (Guideline) bindings[3], (Guideline) bindings[5], (Guideline) bindings[1], (Guideline) bindings[4], (ConstraintLayout) bindings[0]);
        // guidelineLayout is slot 0, the root; its tag is cleared before setRootTag puts this
        // binding on the root view.
        this.guidelineLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no property change ever triggers a rebind.
        return false;
    }

    /**
     * Nothing is bound, so a rebind only clears the flags. After this, hasPendingBindings() returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_change_dual_pin_rv, 7);
    }
}
