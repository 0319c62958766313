/*
 * Binding with no variables for a transfer-final layout. The constructor maps nine views, with the
 * root at slot 0 and eight views found by resource id in slots 1 to 8, and hands the eight to
 * AbstractItemBinding. Its binding cycle only sets and clears one dirty bit. Views are located
 * once at construction, and nothing is observed or pushed to them afterwards.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class TransferFinalViewBinding extends AbstractItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to its slot in the array that mapBindings returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.transferFinalViewTopEdge, 1);
        sViewsWithIds.put(R.id.transferFinalViewLogo, 2);
        sViewsWithIds.put(R.id.transferFinalViewRippleView, 3);
        sViewsWithIds.put(R.id.transferFinalViewSuccessImage, 4);
        sViewsWithIds.put(R.id.transferFinalViewProfileImage, 5);
        sViewsWithIds.put(R.id.transferFinalViewTitle, 6);
        sViewsWithIds.put(R.id.transferFinalViewSubTitle, 7);
        sViewsWithIds.put(R.id.transferFinalViewCancelButton, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TransferFinalViewBinding(DataBindingComponent bindingComponent,
                                    View root) {
        // 9 slots: the root plus the eight ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TransferFinalViewBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        // A local field count of 0 matches the lack of observed fields. The casts do not follow
        // slot order: slot 8, the cancel button, is passed first and slot 1, the guideline, last.
        super(bindingComponent, root, 0
                , (com.cyvorix.fups.core.view.button.FupsButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[5]
                , (com.cyvorix.fups.core.view.view.RippleView) bindings[3]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing them, since the binding declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags, so hasPendingBindings turns false afterwards. What the
        // views show comes from the layout alone.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
