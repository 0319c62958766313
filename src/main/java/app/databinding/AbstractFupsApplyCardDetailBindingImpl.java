/*
 * Connects an apply-card detail layout to its views and holds no data variables. The constructor
 * sorts the layout's views into slots, hands the recycler, the six guidelines and the root layout
 * to the parent class, and marks one bind as pending. executeBindings only clears that pending
 * mark, because there are no values to push into the views.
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

public class AbstractFupsApplyCardDetailBindingImpl extends AbstractFupsApplyCardDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the layout root, so
     * mapBindings needs 8 slots for these 7 ids.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        viewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        viewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        viewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        viewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        viewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        viewsWithIds.put(R.id.fragment_apply_card_contactless_rv, 7);
    }

    public AbstractFupsApplyCardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private AbstractFupsApplyCardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type and passed in the order the parent constructor takes
        // them, which is not slot order. The 0 is the count of watched observable fields, and this
        // binding watches none.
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
        this.addressRecyclerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll call lowers it to 0x1 at once. So
     * exactly one bind is reported pending until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
