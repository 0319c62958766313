/*
 * Binds a contact list screen to SearchListBinding, passing views in that class's parameter order.
 * The views are a ConstraintLayout root holding a search view, a top menu list, a
 * selected-contacts area, the contact list with a fast scroller, a button and four edge
 * Guidelines. mapBindings fills fourteen slots: slot 0 is the root and the other thirteen come
 * from the id table. There are no variables or observed fields, so the dirty bit only tracks that
 * a pass is pending, and binding does nothing but clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.core.view.RecyclerViewFastScroller;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;

@SuppressWarnings("unchecked")
public class ContactListFragmentBinding extends SearchListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The slot numbers here must match the indexes the private constructor reads. A mismatch would
   * cast the wrong view and fail with a ClassCastException.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListTopEdge, 1);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListBottomEdge, 2);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListStartEdge, 3);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListEndEdge, 4);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListSearchViewLayout, 5);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListSearchView, 6);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListTopMenuRecyclerView, 7);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListSelectedLayout, 8);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListSelectedTitle, 9);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListSelected, 10);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactList, 11);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentContactListSideBar, 12);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fragmentButton, 13);
  }

  //mDirtyFlags
  private long mDirtyFlags = -1;

  public ContactListFragmentBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));

  }

  private ContactListFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FupsButton) bindings[13]
        , (RecyclerView) bindings[11]
        , (Guideline) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (Guideline) bindings[4]
        , (SearchView) bindings[6]
        , (ConstraintLayout) bindings[5]
        , (RecyclerView) bindings[10]
        , (LinearLayout) bindings[8]
        , (FupsTextView) bindings[9]
        , (RecyclerViewFastScroller) bindings[12]
        , (Guideline) bindings[3]
        , (Guideline) bindings[1]
        , (RecyclerView) bindings[7]
        );
    // Clears the tag on contentLayout, then setRootTag stores this binding on the root view.
    this.contentLayout.setTag(null);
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
    // Always false: nothing is registered for observation, because the local field count passed to
    // the superclass is 0.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Accepts any id without storing anything.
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
