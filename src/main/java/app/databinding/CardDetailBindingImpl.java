/*
 * Builds the card detail binding from an inflated root. The static id table tells mapBindings
 * which slot of an eight-element array each view goes into, and the private constructor casts each
 * slot to the view type the base class expects. The layout has no variables, so binding only moves
 * a dirty flag under the object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is still set.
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

/**
 * This real binding class extends {@link CardDetailBinding} and implements all needed views.
 */
public class CardDetailBindingImpl extends CardDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 7. The constructor reads slot 0 as the root ConstraintLayout, so no
        // id is put there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
        // The recycler view is the last id listed but takes slot 7, and the constructor reads it
        // back from bindings[7]. Any new id needs a slot below the array size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.fragment_epin_paid_list_rv, 7);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1 before any bind
     * runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new CardDetailBindingImpl.
     *
     * @param bindingComponent DataBinding bindingComponent object.
     * @param root             Root view.
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:ParameterName"})
    public CardDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: seven id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CardDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is also why onFieldChange
        // returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[7], (Guideline) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (Guideline) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (ConstraintLayout) bindings[0]);

        this.cardLayout.setTag(null);
        setRootTag(root);
        // Leaves a bind pending, so hasPendingBindings is true until executeBindings first runs
        // and sets the flag to 0.
        invalidateAll();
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Accepts every id and value, stores nothing and reports true.
        return true;
    }

}
