/*
 * Holds the views of a layout made of a recycler list framed by six guidelines, with no variables
 * and no observed data. The constructor collects 8 views, hands them to
 * RecyclerGuidelinesLayoutBinding and calls invalidateAll. executeBindings only clears the pending
 * bit, so hasPendingBindings is true only between construction or invalidateAll and the next
 * binding pass.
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

public class FinancialDisputeSummaryBinding extends RecyclerGuidelinesLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static{
        sIncludes = null;
        // Slots 1 to 7 come from view ids, and slot 0 is the root. The 8 passed to mapBindings
        // therefore covers indices 0 to 7, and the constructor's casts must match these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_financial_dispute_summary_rv, 7);
    }
    public FinancialDisputeSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // No view is written. Clearing the flag is all a pass does, which makes hasPendingBindings
        // false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    private  FinancialDisputeSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, which is why
        // onFieldChange returns false for every input.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (Guideline) bindings[3]
            , (Guideline) bindings[2]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (Guideline) bindings[1]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // The root's binding tag is cleared once the root is stored, before setRootTag links the
        // root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }
}
