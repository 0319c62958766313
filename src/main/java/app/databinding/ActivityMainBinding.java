/*
 * Binds the main activity layout, which has no variables. It only passes the drawer root and four
 * id-mapped views to DrawerBinding and keeps a single dirty bit. mapBindings fills a five-slot
 * array, the constructor casts each slot to its view type, and invalidateAll then schedules one
 * executeBindings pass that only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class ActivityMainBinding extends DrawerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array; slot 0 is not listed here and is
        // cast to the DrawerLayout root below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentCoordinatorLayout, 1);
        sViewsWithIds.put(R.id.activityMainNavHostConstraintLayout, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
        sViewsWithIds.put(R.id.activityMainNavHostFragment, 4);
    }

    /**
     * Nonzero means a binding pass is pending; it starts with all bits set, and invalidateAll in
     * the constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields: there is nothing to watch, so onFieldChange
        // never has a case to handle.
        super(bindingComponent, root, 0
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only clears the flags, which makes
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
