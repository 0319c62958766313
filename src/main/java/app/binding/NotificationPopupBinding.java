/*
 * Binds a notification popup layout that has no data variables; it only locates its views and
 * keeps the dirty-flag bookkeeping the binding framework expects. invalidateAll sets the single
 * flag, and executeBindings only clears it, so no view is ever updated from data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;

public class NotificationPopupBinding
        extends CoordinatorViewBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the popup's four inner view ids to slots 1 to 4; slot 0 is the tagged root container.
     */
    private static final SparseIntArray sViewsWithIds;

    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public NotificationPopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (CircleImageView) bindings[2]
                , (FupsTextView) bindings[3]
                , (FupsTextView) bindings[4]
                , (ConstraintLayout) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set, even though no value is stored or bound.
        return true;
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
    public void invalidateAll() {
        synchronized(this) {
            // This is the only bit ever used; hasPendingBindings stays true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // no bound values; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.relativelayout_popupwindow, 1);
            sViewsWithIds.put(R.id.notificationPopupImage, 2);
            sViewsWithIds.put(R.id.notificationPopupTitle, 3);
            sViewsWithIds.put(R.id.notoficationPopupDetail, 4);
    }
}
