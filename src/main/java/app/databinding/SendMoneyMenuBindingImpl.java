/*
 * Concrete binding for the send money menu layout. It finds five views through mapBindings and
 * passes them to SimpleItemBinding. It binds no variables and observes no fields, so its only
 * state is dirtyFlags, which invalidateAll sets before requesting a rebind and executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class SendMoneyMenuBindingImpl extends SimpleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * The initial -1 makes hasPendingBindings return true until executeBindings first sets the
     * flag to 0.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Assigns slots 1 to 4 in the array from mapBindings, which has size 5 with the root in
        // slot 0. A new entry needs a slot below 5.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sendMoneyMenuViewTop, 1);
        viewIdMap.put(R.id.sendMoneyMenuViewTopView, 2);
        viewIdMap.put(R.id.sendMoneyMenuViewSwipeIndicator, 3);
        viewIdMap.put(R.id.sendMoneyMenuViewTitle, 4);
    }

    public SendMoneyMenuBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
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
        // Returns true for every id and keeps nothing, so setting any variable has no effect.
        return true;
    }

    private SendMoneyMenuBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Passes the slots in the parent constructor's order: 0 as the root ConstraintLayout, 3
        // (swipe indicator id) as a View, 4 (title id) as the FupsTextView, then 1 and 2 (the two
        // top view ids) as Views.
        super(bindingComponent, view, 0, (ConstraintLayout)array[0], (View)array[3], (FupsTextView)array[4], (View)array[1], (View)array[2]);
        // Clears the inherited rootLayout's tag, records this binding on the root through
        // setRootTag, and then invalidateAll schedules the first rebind.
        rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
