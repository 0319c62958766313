/*
 * Binds a wallet action row whose layout declares no variables. The constructor maps the root,
 * icon, title, drag icon, divider line and a hidden button into six slots and passes them to the
 * ActionButtonsBinding base. Since nothing is observed, executeBindings only clears the dirty
 * flag, so a rebind never changes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;

public class WalletActionChildBinding extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view is located by id into slots 1 to 5; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemWalletActionChildIconView, 1);
        sViewsWithIds.put(R.id.itemWalletActionChildTitleText, 2);
        sViewsWithIds.put(R.id.itemWalletActionChildDragIconView, 3);
        sViewsWithIds.put(R.id.fragmentWalletLineView, 4);
        sViewsWithIds.put(R.id.itemWalletActionChildHiddenButton, 5);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public WalletActionChildBinding(DataBindingComponent
     bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletActionChildBinding(DataBindingComponent
     bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (IconView) bindings[3]
            , (AppCompatButton) bindings[5]
            , (IconView) bindings[1]
            , (FupsTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests one rebind, whose only effect is resetting the dirty flag to 0.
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

    // the layout declares no variables, so every id is accepted
    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
        // Clearing the flag is the whole pass; hasPendingBindings then returns false until
        // invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
