/*
 * Connects the wallet detail layout's views to the fields of TabbedPagerBinding, with no bound
 * variables or expressions. The constructor maps eleven views, the root by its tag at index 0 and
 * the rest by resource id at 1–10, clears the root tag and triggers a first pass, which only
 * resets the dirty flag because no view takes a bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.segmented.SegmentedControlView;

public class FragmentWalletDetailBinding extends TabbedPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the ten views found by resource id; index 0 of the 11-slot array is the tagged root
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragmentWalletDetailTopEdge, 1);
        sViewsWithIds.put(R.id.fragmentWalletDetailStartEdge, 2);
        sViewsWithIds.put(R.id.fragmentWalletDetailEndEdge, 3);
        sViewsWithIds.put(R.id.fragmentWalletDetailSegmentedControl, 4);
        sViewsWithIds.put(R.id.fragmentWalletDetailNestedScrollView, 5);
        sViewsWithIds.put(R.id.fragmentWalletDetailNestedControlViewStartEdge, 6);
        sViewsWithIds.put(R.id.fragmentWalletDetailNestedControlViewEndEdge, 7);
        sViewsWithIds.put(R.id.fragmentWalletDetailChartPager, 8);
        sViewsWithIds.put(R.id.fragmentWalletDetailIndicator, 9);
        sViewsWithIds.put(R.id.fragmentWalletDetailList, 10);
    }
    /**
     * A single bit suffices: 0x1 only records that a pass is due, and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentWalletDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentWalletDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[3]
                , (TabLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (Guideline) bindings[7]
                , (Guideline) bindings[6]
                , (NestedScrollView) bindings[5]
                , (SegmentedControlView) bindings[4]
                , (Guideline) bindings[2]
                , (Guideline) bindings[1]
        );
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable field is registered, as the 0 in the super call shows, so there is never a
     * change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variable is stored here: every id returns true without effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass just resets the flag, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
