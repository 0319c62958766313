/*
 * Concrete binding for the notification layout. It finds four views with mapBindings and hands
 * them to FragmentNotificationBinding. No variables or observable fields are bound, so later calls
 * only set and clear dirtyFlags; invalidateAll also requests a rebind.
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
import com.cyvorix.fups.core.view.segmented.SegmentedControlView;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Begins non-zero, so hasPendingBindings is true until the first executeBindings resets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Slots 1 to 3 index the array from mapBindings. That array has size 4, with slot 0
        // holding the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragmentNotificationTopEdge, 1);
        viewIdMap.put(R.id.segmentedControlView, 2);
        viewIdMap.put(R.id.mRecyclerView, 3);
    }

    public FragmentNotificationBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Accepts every id by returning true without storing the value.
        return true;
    }

    private FragmentNotificationBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 0 is cast to the root layout, 1 to the top guideline, 3 to the list and 2 to the
        // segmented control. This order matches the parent constructor's parameter list.
        super(bindingComponent, view, 0, (ConstraintLayout)array[0], (Guideline)array[1], (RecyclerView)array[3], (SegmentedControlView)array[2]);
        // Drops the root's layout tag, stores this binding as the root tag for
        // DataBindingUtil.getBinding, then marks everything dirty for the first pass.
        rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
