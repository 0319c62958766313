/*
 * Binds the profile address layout, which has no data variables. The public constructor resolves
 * eight views into an array, and the private one hands them to the superclass in its parameter
 * order. The rebind cycle only sets and clears a single dirty flag, so no view is changed after
 * construction.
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

public class UserProfileAddressBindingImpl extends UserProfileAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each id lands in the slot given here, and the constructor reads that slot back for the
     * matching field: top 1, bottom 2, horizontal middle 3, vertical middle 4, start 5, end 6,
     * list 7, with the root layout at 0.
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
        viewsWithIds.put(R.id.fragment_user_profile_address_information_rv, 7);
    }

    public UserProfileAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 to 7; an id mapped to slot 8 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private UserProfileAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable objects are tracked, matching an onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            , (Guideline) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[5]
            , (Guideline) bindings[1]
            , (Guideline) bindings[4]
            , (RecyclerView) bindings[7]
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single pending bit, so hasPendingBindings reports true until the
                // requested rebind runs executeBindings and clears it.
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
     * The all-ones start is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
