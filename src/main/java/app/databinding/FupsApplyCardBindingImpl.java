/*
 * Binds a layout of six guidelines, a RecyclerView, a divider view and a FupsButton under a root
 * ConstraintLayout, with no variables. The static block maps nine view ids to slots 1 to 9. The
 * public constructor has mapBindings fill ten slots, and the private constructor casts them into
 * the superclass fields. Construction ends with invalidateAll, which sets a dirty bit and requests
 * a rebind. executeBindings then only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class FupsApplyCardBindingImpl extends FupsApplyCardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_topEdge, 1);
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_bottomEdge, 2);
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_horizontal_middleEdge, 3);
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_vertical_middleEdge, 4);
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_startEdge, 5);
    sViewsWithIds.put(R.id.fragment_fups_apply_card_detail_gdl_endEdge, 6);
    sViewsWithIds.put(R.id.fragmentDynamicViewTable, 7);
    sViewsWithIds.put(R.id.fragmentDynamicViewFooterDivider, 8);
    sViewsWithIds.put(R.id.fragment_apply_card_detail_button, 9);
  }

  // All Pending
  private long mDirtyFlags = -1;

  public FupsApplyCardBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Ten slots: the root plus the nine ids registered in the static block.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FupsApplyCardBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    // Parameters take slots in descending order from 9 for the button, divider and RecyclerView.
    // The guidelines then take slots 2, 6, 3, 5, 1 and 4, and the root ConstraintLayout takes slot
    // 0 last.
    super(bindingComponent, root, 0
        , (com.cyvorix.fups.core.view.button.FupsButton) bindings[9]
        , (android.view.View) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    // containing views
    this.rootLayout.setTag(null);
    // View Setup
    setRootTag(root);

    // Called last, after the tags are set, so the first rebind sees a fully built binding.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Narrows the flags to bit 1; any nonzero value counts as pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // The local field count is 0, so no observed field can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a rebind only resets the flags, and hasPendingBindings turns false
      // afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    // Reports any variableId as handled and stores nothing.
    return true;
  }
}
