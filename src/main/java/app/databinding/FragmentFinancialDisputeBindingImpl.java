/*
 * Concrete binding for the financial dispute layout. It looks up the layout's views once through
 * mapBindings and hands them to FragmentFinancialDisputeBinding. It holds no variables, so its
 * only state is a dirty flag: invalidateAll raises it before requesting a rebind, and
 * executeBindings lowers it without touching any view.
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

public class FragmentFinancialDisputeBindingImpl extends FragmentFinancialDisputeBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * The initial -1 keeps hasPendingBindings true from construction until executeBindings first
     * sets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Each id is assigned a slot in the eight-element array from mapBindings. Slot 0 is
        // reserved for the root, and any new slot must be below 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_fups_financial_dispute_gdl_topEdge, 1);
        viewIdMap.put(R.id.fragment_fups_financial_dispute_gdl_bottomEdge, 2);
        viewIdMap.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        viewIdMap.put(R.id.fragment_fups_financial_dispute_gdl_vertical_middleEdge, 4);
        viewIdMap.put(R.id.fragment_fups_financial_dispute_gdl_startEdge, 5);
        viewIdMap.put(R.id.fragment_fups_financial_dispute_gdl_endEdge, 6);
        // The view with this id fills slot 7, which the private constructor passes as
        // disputeRecyclerView.
        viewIdMap.put(R.id.fragment_verify_ema_rv, 7);
    }

    public FragmentFinancialDisputeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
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
        // Always returns true and keeps nothing, so setting any variable on this binding has no
        // effect on the views.
        return true;
    }

    private FragmentFinancialDisputeBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Casts by viewIdMap slot: 3 horizontal middle, 2 bottom, 6 end, 5 start, 1 top, 4
        // vertical middle, 7 the list, 0 the root layout. The order matches the parent
        // constructor's parameters.
        super(bindingComponent, view, 0, (Guideline)array[3], (Guideline)array[2], (Guideline)array[6], (Guideline)array[5], (Guideline)array[1], (Guideline)array[4], (RecyclerView)array[7], (ConstraintLayout)array[0]);
        // Removes the layout tag from the root and records this binding on it via setRootTag,
        // before invalidateAll queues the first rebind.
        rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
