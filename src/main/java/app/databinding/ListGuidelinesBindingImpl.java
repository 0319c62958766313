/*
 * Binds a fixed layout of guidelines around a RecyclerView. It maps eight views into fields and
 * has no variables or observed fields, so executeBindings only clears the dirty flag. The
 * constructor and invalidateAll still go through the dirty-flag cycle, so hasPendingBindings
 * reports true until the first binding pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

public class ListGuidelinesBindingImpl extends ListGuidelinesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven non-root views are located by id in slots 1 to 7; slot 0, the root ConstraintLayout,
     * is not in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_apply_card_detail_holder_name_title_rv, 7);
    }
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The only flag is the full invalidation, so this is true from construction until
            // executeBindings clears it.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    public ListGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which matches onFieldChange() always returning false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (Guideline) bindings[2]
            , (Guideline) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[5]
            , (Guideline) bindings[1]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        this.root.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id reports success, while nothing is stored or bound.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There is nothing to push to the views; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
