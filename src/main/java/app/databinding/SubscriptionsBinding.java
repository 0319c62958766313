/*
 * Binds a layout whose FrameLayout root holds a RecyclerView and six guidelines, with no variables
 * and no observed data. The constructor collects 8 views, passes the list and guidelines to
 * RecyclerGuidelinesBinding, keeps the root itself and calls invalidateAll. executeBindings only
 * clears the pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

public class SubscriptionsBinding extends RecyclerGuidelinesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is kept here because the base constructor takes only the list and the guidelines.
     */
    private final FrameLayout frameLayout;
    private long dirtyFlags = -1L;

    static{
        sIncludes = null;
        // Slots 1 to 7 come from ids, and slot 0 is the root, so the 8 passed to mapBindings
        // covers indices 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentSubscriptionsTopEdge, 1);
        sViewsWithIds.put(R.id.fragmentSubscriptionsBottomEdge, 2);
        sViewsWithIds.put(R.id.fragmentSubscriptionsHorizontalMiddleEdge, 3);
        sViewsWithIds.put(R.id.fragmentSubscriptionsVerticalMiddleEdge, 4);
        sViewsWithIds.put(R.id.fragmentSubscriptionsStartEdge, 5);
        sViewsWithIds.put(R.id.fragmentSubscriptionsEndEdge, 6);
        sViewsWithIds.put(R.id.fragmentDynamicViewTable, 7);
    }
    public SubscriptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // A pass writes no view. It only clears the flag, so hasPendingBindings stays false until
        // the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    private  SubscriptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The guidelines go in the base class's parameter order (slots 2, 6, 3, 5, 1, 4), not
        // table order, so moving an id in the table means changing its cast here.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (Guideline) bindings[2]
            , (Guideline) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[5]
            , (Guideline) bindings[1]
            , (Guideline) bindings[4]
            );
        // Slot 0 is the root, stored after the base class is built and then cleared of its binding
        // tag.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }
}
