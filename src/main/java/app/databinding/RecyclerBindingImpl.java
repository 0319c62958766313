/*
 * Builds the single recycler view binding from an inflated root. mapBindings fills a two-slot
 * array using the static id table: slot 1 becomes the RecyclerView given to the base class, and
 * slot 0 is kept here as the root ConstraintLayout. The layout has no variables, so binding only
 * toggles a dirty flag under the object's lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

/**
 * This real binding class extends {@link RecyclerBinding} and implements all needed views.
 */
public class RecyclerBindingImpl extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new RecyclerBindingImpl.
     *
     * @param component DataBinding bindingComponent object.
     * @param root      Root view.
     */
    public RecyclerBindingImpl(@NonNull final DataBindingComponent component,
                               @NonNull final View root) {
        // The array size is 2: slot 1 for the recycler view id plus slot 0 for the root.
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerBindingImpl(@NonNull final DataBindingComponent component,
                                @NonNull final View root,
                                @NonNull final Object[] bindings) {
        super(component, root, 0, (RecyclerView) bindings[1]);

        // The root layout is kept only in this class, because RecyclerBinding exposes just the
        // recycler view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a bind pending, so hasPendingBindings stays true until executeBindings first
        // runs.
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
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int localFieldId, @Nullable final Object object) {
        // Returns true for any id and value without storing anything.
        return true;
    }

}
