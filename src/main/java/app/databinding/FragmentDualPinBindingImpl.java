/*
 * Finds the dual PIN layout's views once and passes them to FragmentDualPinBinding. After that it
 * tracks only a dirty flag, because it binds no variables and observes no fields. invalidateAll
 * sets the flag and asks for a rebind, and executeBindings only clears it.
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

public class FragmentDualPinBindingImpl extends FragmentDualPinBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 rather than 0, so hasPendingBindings returns true until the first
     * executeBindings zeroes it.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Maps view ids to slots in the array from mapBindings. Slot 0 holds the root, so these
        // use 1 to 7, which must stay below the size 8 passed to mapBindings.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        viewIdMap.put(R.id.fragment_dual_pin_rv, 7);
    }

    public FragmentDualPinBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Reports every variable id as handled but stores nothing, so executeBindings never has a
        // value to apply.
        return true;
    }

    private FragmentDualPinBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The casts follow viewIdMap: slot 7 is the list; 1 is top, 2 bottom, 3 horizontal middle,
        // 4 vertical middle, 5 start and 6 end; 0 is the root layout.
        super(bindingComponent, view, 0, (RecyclerView)array[7], (Guideline)array[2], (Guideline)array[6], (Guideline)array[3], (Guideline)array[5], (Guideline)array[1], (Guideline)array[4], (ConstraintLayout)array[0]);
        // Clears the root's layout tag, then setRootTag stores this binding on the view so
        // DataBindingUtil.getBinding can find it. invalidateAll then schedules the first pass.
        rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
