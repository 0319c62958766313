/*
 * Binds a layout that has no variables. mapBindings locates six guidelines, a RecyclerView and the
 * root, and the binding only exposes them. The dirty flags exist only so that hasPendingBindings
 * reports the one pending pass that invalidateAll schedules and executeBindings clears.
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

public class GuidelineGridBindingImpl extends GuidelineGridBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	private long mDirtyFlags;
	
	static {
		sIncludes = null;
		// These views are found by id rather than by tag, each with a slot from 1 to 7. Slot 0 is
		// the root, so mapBindings needs 8 slots.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
		sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
		sViewsWithIds.put(R.id.fragment_user_profile_new_or_update_address_rv, 7);
	}

	public GuidelineGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private GuidelineGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {		
		// Slots are passed in the order of the base constructor's parameters, not in slot order.
		super(bindingComponent, root, 0,
				(Guideline) bindings[2], (Guideline) bindings[6],
				(Guideline) bindings[3], (Guideline) bindings[5],
				(Guideline) bindings[1], (Guideline) bindings[4],
				(RecyclerView) bindings[7],
				(ConstraintLayout) bindings[0]);
        // Set after super returns, then replaced by 1 in invalidateAll.
        this.mDirtyFlags = -1L;
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}

	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}

        requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Nothing is bound, so a pass only clears the flags.
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// No observable is registered, so no field change ever marks the binding dirty.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

}
