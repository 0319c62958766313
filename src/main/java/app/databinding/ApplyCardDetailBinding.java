/*
 * Binds a screen layout of a RecyclerView framed by six Guidelines inside a ConstraintLayout and
 * exposes them through the GuidelineListBinding fields. The public constructor finds the views
 * once with mapBindings, and the private constructor hands them to the superclass in its parameter
 * order. invalidateAll then schedules a first pass. There are no variables or observed fields, so
 * the single dirty bit only records that a pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public class ApplyCardDetailBinding extends GuidelineListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
   * eight slots cover the root and these seven views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragment_apply_card_detail_new_address_rv, 7);
  }

  //mDirtyFlags
  private long mDirtyFlags = -1;

  public ApplyCardDetailBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

  }

  private ApplyCardDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[7]
        , (Guideline) bindings[2]
        , (Guideline) bindings[6]
        , (Guideline) bindings[3]
        , (Guideline) bindings[5]
        , (Guideline) bindings[1]
        , (Guideline) bindings[4]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tag on the root field, then setRootTag stores this binding on the root view so
    // the binding can be looked up from the view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Ignores the variable and reports true for every id, since this binding holds no variables.
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
