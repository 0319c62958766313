/*
 * Builds the concrete verify-PIN binding. The static block assigns slots to seven view ids, the
 * public constructor has mapBindings fill an eight-slot array, and the private constructor casts
 * the slots into the superclass fields. The constructor then tags the root and calls
 * invalidateAll, which marks the binding dirty and requests a rebind. The executeBindings pass
 * that follows only clears the flags, because setVariable and onFieldChange bind nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class FragmentVerifyPinBindingImpl extends FragmentVerifyPinBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * -1 sets every bit so that a pending state exists before the constructor's invalidateAll
   * narrows it to 1.
   */
  private long dirtyFlags = -1L;

  static {
    // Slots 1 to 7 are taken here; slot 0 is the root, which has no entry.
    sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_topEdge, 1);
    sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_bottomEdge, 2);
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
    sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_vertical_middleEdge, 4);
    sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_startEdge, 5);
    sViewsWithIds.put(R.id.fragment_fups_financial_dispute_gdl_endEdge, 6);
    sViewsWithIds.put(R.id.fragment_verify_pin_rv, 7);
  }

  public FragmentVerifyPinBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven ids registered in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id and keeps nothing.
    return true;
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings instead of running it immediately, so
    // hasPendingBindings stays true until that pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  private FragmentVerifyPinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots go to parameters by position. For example, firstGuideline takes slot 3, which the
    // static block gives to the horizontal_middleEdge id, and contentLayout takes slot 0, the
    // root.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // contentLayout is the root view; its tag is cleared before setRootTag stores this binding on
    // it.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
