/*
 * Binds a layout that has no variables and watches no fields, so the only work is finding its
 * views and tracking one pending-binding flag. The public constructor asks mapBindings for an
 * eight-slot array, with the root ConstraintLayout in slot 0 and the six guidelines and the
 * RecyclerView in slots 1 to 7 as listed in the id map below. It then passes those slots, cast to
 * their types, to the parent constructor. invalidateAll sets the flag and asks for a rebind, and
 * executeBindings only clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

public class FragmentApplyCardDetailBinding extends ListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to a slot in the bindings array. The parent constructor call reads
        // these same slot numbers, so a change here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_apply_card_detail_new_address_rv, 7);
    }

    private long mDirtyFlags = -1L;


    public FragmentApplyCardDetailBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 8 is the array size: slot 0 for the root plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentApplyCardDetailBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                           @NonNull final Object[] bindings) {
        // The 0 is the number of observed local fields, because this binding registers no
        // observable.
        super(bindingComponent, root, 0,
                ((RecyclerView) bindings[7]),
                ((Guideline) bindings[2]),
                ((Guideline) bindings[6]),
                ((Guideline) bindings[3]),
                ((Guideline) bindings[5]),
                ((Guideline) bindings[1]),
                ((Guideline) bindings[4]),
                ((ConstraintLayout) bindings[0])
        );
        // Clears the tag mapBindings used to find the root view, so no binding tag stays on it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
}
