/*
 * Binds a layout whose root ConstraintLayout holds six Guidelines and a RecyclerView, and binds no
 * data of its own. The constructor maps the inflated hierarchy into an array of view slots and
 * passes the typed views to the ListWithGuidesBinding base. It then calls invalidateAll, which
 * schedules one rebind. executeBindings only clears the dirty flag, so hasPendingBindings returns
 * false after that first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;

public class FragmentFupsApplyCardBinding extends ListWithGuidesBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 holds the root, so
     * the seven ids fill slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_fups_apply_card_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.fragment_fups_apply_card_rv, 7);
    }

    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public FragmentFupsApplyCardBinding(DataBindingComponent bindingComponent, View root) {
        // A slot count of 8 covers the root plus the seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFupsApplyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange always
        // reports no change.
        super(bindingComponent, root, 0
            , (Guideline) bindings[2], (Guideline) bindings[6], (Guideline) bindings[3], (Guideline) bindings[5], (Guideline) bindings[1], (Guideline) bindings[4], (RecyclerView) bindings[7]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized ((Object) this) {
            return mDirtyFlags != 0L ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized ((Object) this) {
            // Value 1 is the only dirty bit this binding uses. executeBindings resets it to 0,
            // which makes hasPendingBindings return false.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }



    @Override
    protected void executeBindings() {
        synchronized ((Object) this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

}
