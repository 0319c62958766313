/*
 * Binds the financial dispute fragment layout by resolving the root layout, six guidelines and the
 * RecyclerView from eight slots and passing them to FinancialDisputeFragmentBinding. The binding
 * has no local fields, so dirtyFlags only tracks whether invalidateAll has requested a pass, which
 * executeBindings then clears.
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

public class FinancialDisputeBinding extends FinancialDisputeFragmentBinding
 {

    /**
     * There are no includes: slot 0 is the root, and slots 1 to 7 are filled from the id map.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_topEdge, 1);
		sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_bottomEdge, 2);
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
		sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_vertical_middleEdge, 4);
		sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_startEdge, 5);
		sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_endEdge, 6);
		sViewsWithIds.put(R.id.fragment_financial_dispute_rv, 7);
	}

	private long dirtyFlags = -1L;

	public FinancialDisputeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,  mapBindings(bindingComponent, root, 8,  includes, sViewsWithIds));
	}

	private FinancialDisputeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the local field count, which is why onFieldChange has no cases to route.
		super(bindingComponent, root, 0 , (RecyclerView) bindings[7],
			(Guideline) bindings[3],
			(Guideline) bindings[2],
			(Guideline) bindings[6],
			(Guideline) bindings[5],
			(Guideline) bindings[1],
			(Guideline) bindings[4], 
			(ConstraintLayout) bindings[0]
		 );
		// mapBindings has already resolved the root layout, so its tag is reset to null.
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
			// 0x1 is the only bit used. hasPendingBindings stays true from here until the next
			// executeBindings resets it.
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
		synchronized (this) {
			this.dirtyFlags = 0x0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue){
		return true;
	}
}
