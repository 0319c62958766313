/*
 * Binds a linear layout with two text views that has no variables or expressions, so the binding
 * only locates the views and tracks a single pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class MoneyAmountTextViewBindingImpl extends MoneyAmountTextViewBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The two text views are found by id into slots 1 and 2 of the three-slot array that
     * mapBindings fills; slot 0 is the root layout.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final LinearLayout layout;
    private long dirtyFlags = -1L;

    public MoneyAmountTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                             final Object object, final int fieldId) {
        // No observables are registered (the superclass count is 0), so no field notice ever marks
        // this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so a rebind only clears the flag, and
            // hasPendingBindings then returns false.
            this.dirtyFlags = 0L;
        }

    }

    private MoneyAmountTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.moneyAmountTextViewFirstText, 1);
        viewsWithIds.put(R.id.moneyAmountTextViewSecondText, 2);
    }
}
