/*
 * Binds a card detail layout that holds only a RecyclerView, six Guideline views and a root
 * ConstraintLayout, with no variables to bind. The public constructor maps the inflated tree into
 * an eight-slot array using the id-to-slot table built in the static block, and the private
 * constructor hands those slots to the superclass. executeBindings only clears the dirty flag that
 * invalidateAll sets.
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

public class FragmentCardDetailBinding extends RecyclerGuidelineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public FragmentCardDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    static {
        // Slot 0 is left for the root, and the values 1 to 7 are the array indexes the private
        // constructor reads, so a view id added here needs a new slot and a larger count in
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_card_settings_pin_change_rv, 7);
    }

    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces it with 0x1,
     * and executeBindings resets it to zero, which is what hasPendingBindings reports.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private FragmentCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
