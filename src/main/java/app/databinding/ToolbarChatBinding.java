/*
 * Binds a toolbar layout with two image views and an icon button, with no variables. It only
 * resolves its views and keeps a dirty flag for the binding framework.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class ToolbarChatBinding extends ImageButtonBinding  {
    private static final ViewDataBinding.IncludedLayouts bindingStub = null;
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.toolbarChatLeftButton, 1);
        viewIdToIndex.put(R.id.toolbarChatFupsIcon, 2);
        viewIdToIndex.put(R.id.toolbarChatRightButton, 3);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ToolbarChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingStub, viewIdToIndex));
    }
    private ToolbarChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared, which matches onFieldChange reporting no change for
        // every input.
        super(bindingComponent, root, 0
                , (com.cyvorix.fups.core.view.button.IconButton) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        // Slot 0 is the root ConstraintLayout. It is kept here because the superclass constructor
        // takes only the three button views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value and reports it as set, although nothing is stored.
        return true;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit is the only state. executeBindings just clears it, so
            // hasPendingBindings turns false after one pass.
            dirtyFlags = 0x1;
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
            this.dirtyFlags = 0;
        }
    }

}
