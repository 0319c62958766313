/*
 * Concrete binding for the main toolbar layout. The static block gives each of eight view ids a
 * slot from 1 to 8, the public constructor has mapBindings fill a nine-slot array from the root,
 * and the private constructor casts those slots into ItemAvatarBinding fields. No variables or
 * observed fields are bound, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class ToolbarMainBinding extends ItemAvatarBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 is left for the root, which the private constructor reads as bindings[0]. For
        // example, toolbarMainFupsIcon is the sixth id put, so it gets slot 6 and is later cast to
        // AppCompatTextView.
        int viewId = 1;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_main_gdl_startEdge, viewId++);
        viewsWithIds.put(R.id.toolbar_main_gdl_endEdge, viewId++);
        viewsWithIds.put(R.id.toolbarMainLeftButtonTouchArea, viewId++);
        viewsWithIds.put(R.id.toolbarMainLeftButton, viewId++);
        viewsWithIds.put(R.id.toolbarMainProfileImage, viewId++);
        viewsWithIds.put(R.id.toolbarMainFupsIcon, viewId++);
        viewsWithIds.put(R.id.toolbarMainProfileName, viewId++);
        viewsWithIds.put(R.id.toolbarMainFupsSubTitle, viewId++);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true from creation until executeBindings
     * first clears the flag.
     */
    private long dirtyFlags = -1;

    public ToolbarMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ToolbarMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[6]
                , (FupsTextView) bindings[8]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
                , (CircleImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (CircleImageView) bindings[5]
                , (FupsTextView) bindings[7]
        );
        rootLayout.setTag(null);
        // Registers this binding on the root view so the data binding library can return it for
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        // The flag is set under the lock before requestRebind asks the base class to schedule
        // executeBindings, so hasPendingBindings already sees the pending work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Accepts every variable id and drops the value, because this class keeps no variables.
     * Returning true reports the id as handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the same lock that invalidateAll uses is what turns
            // hasPendingBindings false. No views are updated.
            this.dirtyFlags = 0;
        }
    }
}
