/*
 * Binds the apply-card detail layout by resolving the root layout, six guidelines and the address
 * summary RecyclerView from eight slots and passing them to GuidelineRecyclerSecondBinding. No
 * variables or observed fields exist, so invalidateAll and executeBindings only set and clear one
 * dirty bit.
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

public class FupsApplyCardDetailBinding extends GuidelineRecyclerSecondBinding
 {

    /**
     * There are no includes: slot 0 is the root, and slots 1 to 7 are filled from the id map.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fragmentFupsApplyCardDetailSummaryGdlTopEdge, 1);
		sViewsWithIds.put(R.id.fragmentFupsApplyCardDetailSummaryGdlBottomEdge, 2);
		sViewsWithIds.put(R.id.fragmentFupsApplyCardDetailGdlHorizontalMiddleEdge, 3);
		sViewsWithIds.put(R.id.fragmentFupsApplyCardDetailGdlVerticalMiddleEdge, 4);
		sViewsWithIds.put(R.id.fragmentFupsApplyCardDetailSummaryGdlStartEdge, 5);
		sViewsWithIds.put(R.id.fragmentFupsApplyCardDetailSummaryGdlEndEdge, 6);
		sViewsWithIds.put(R.id.fragmentApplyCardDetailAddressSummaryRv, 7);
	}

	/**
	 * Starts with every bit set, so the binding reads as pending until executeBindings() clears it.
	 */
	private long dirtyFlags = -1L;

	public FupsApplyCardDetailBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,  mapBindings(bindingComponent, root, 8,  includes, sViewsWithIds));
	}

	private FupsApplyCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The guidelines follow the superclass parameter order, not slot order: slot 3 is the
		// horizontal middle edge, 4 the vertical middle edge and 2 the bottom edge.
		super(bindingComponent, root, 0 , (RecyclerView) bindings[7],
			(Guideline) bindings[3],
			(Guideline) bindings[4],
			(Guideline) bindings[2],
			(Guideline) bindings[6],
			(Guideline) bindings[5],
			(Guideline) bindings[1], 
			(ConstraintLayout) bindings[0]
		 );
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0x0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets the single bit 0x1, which makes hasPendingBindings true until executeBindings
			// runs.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Resets the flags, so hasPendingBindings reports false until invalidateAll runs again.
		synchronized (this) {
			this.dirtyFlags = 0x0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue){
		return true;
	}
}
