package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class LoadingSmallCellBinding extends DividedLayoutBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to the slot it fills in the bindings array; slot 0 is left for the
        // root layout, so 8 ids fill slots 1 to 8.
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataCircle, 1);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataLine1, 2);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataLine2, 3);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataLine3, 4);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataCircle2, 5);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataLine11, 6);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataLine22, 7);
        sViewsWithIds.put(R.id.sectionLoadingSmallCellDataLine33, 8);
    }

    public LoadingSmallCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots are the root plus the 8 ids listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoadingSmallCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed interleaved, first circle (1) then circle2 (5), line1 (2) then
        // line11 (6), and so on, so slot numbers must follow the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[5]
            , (View) bindings[2]
            , (View) bindings[6]
            , (View) bindings[3]
            , (View) bindings[7]
            , (View) bindings[4]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[0]
            );
        // Clearing the root layout's tag and then tagging the root ties this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks everything stale, and requestRebind then schedules
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are kept, so every id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs binding; clearing the flags makes hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
