/*
 * Concrete binding for the money-limit progress row. It maps the inflated view tree to an array by
 * view ID and hands those views to the MoneyLimitProgressBarBinding parent. It tracks a single
 * dirty flag but binds no variables: setVariable accepts any id, field changes are ignored, and
 * executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class MoneyLimitProgressBinding extends MoneyLimitProgressBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 holds the root and has no entry
     * here.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.moneyLimitProgressBarRowLine1, 1);
        viewsWithIds.put(R.id.moneyLimitProgressBarRowAmountUsed, 2);
        viewsWithIds.put(R.id.moneyLimitProgressBarRowAmount, 3);
        viewsWithIds.put(R.id.moneyLimitProgressBarRowAmountProgress, 4);
    }

    /**
     * Starts as -1 (all bits set), so hasPendingBindings reports true before invalidateAll first
     * runs.
     */
    private long mDirtyFlags = -1L;
    public MoneyLimitProgressBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The array size 5 covers the root plus the four ID slots, 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }
    private MoneyLimitProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots are passed in the parent constructor's order, so slot 3
        // (amount) precedes slot 4 (progress).
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[2]
            , (FupsTextView) bindings[1]
        );
        // Clears the root layout's tag, then tags the root with this binding so the binding can be
        // found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled, though nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flag set rather than adding to it. requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no observable change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock hasPendingBindings reads. No view is updated.
            mDirtyFlags = 0;
        }
    }
}
