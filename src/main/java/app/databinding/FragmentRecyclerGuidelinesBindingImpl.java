/*
 * Binds a layout of six guidelines and a RecyclerView under a root ConstraintLayout, with no
 * variables. The static block maps each view id to an array index. The public constructor has
 * mapBindings fill eight slots, and the private constructor casts them into the superclass fields,
 * tags the root and calls invalidateAll. That call sets a dirty bit and requests a rebind, and the
 * resulting executeBindings pass resets the flags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

public class FragmentRecyclerGuidelinesBindingImpl extends FragmentRecyclerGuidelinesBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids, and values are their slots in the mapped array; slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_apply_card_detail_product_rv, 7);
    }
    // status bit flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public FragmentRecyclerGuidelinesBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // Eight slots hold the root plus the seven ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecyclerGuidelinesBindingImpl(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Parameter order is not index order: the RecyclerView (index 7) comes first and the root
        // ConstraintLayout (index 0) comes last, with the guidelines taking indexes 2, 6, 3, 5, 1
        // and 4.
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
        // rootLayout is the superclass field filled from slot 0; its tag is cleared before
        // setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is ever set after construction, and any nonzero value counts as
                // pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field id ever needs handling and every change is
        // ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as invalidateAll keeps a concurrent set and
        // this clear from interleaving.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
