/*
 * Binding for a layout that is only a ConstraintLayout root around a RecyclerView. It maps those
 * two views and hands the list to its base class. It has no variables or observed fields, so a
 * rebind just clears its single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

public class RecyclerViewBindingImpl extends FragmentWalletShareOrderBinding {

    @Nullable
    private static final IncludedLayouts recyclerIncludes;
    @Nullable
    private static final SparseIntArray recyclerViewIds;

    static {
        // There are no included layouts; only the RecyclerView is located by id, into slot 1, with
        // the root in slot 0.
        recyclerIncludes = null;
        recyclerViewIds = new SparseIntArray();
        recyclerViewIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final ConstraintLayout recyclerRoot;
    private long dirtyFlags = -1;

    public RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, recyclerIncludes, recyclerViewIds));
    }

    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]);
        this.recyclerRoot = (ConstraintLayout) bindings[0];
        this.recyclerRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; executeBindings clears it without touching any view.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int _localFieldId, Object _object, int _fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for any id, and the value is not stored.
        return true;
    }
}
