/*
 * Binds two VerticalDynamicItemSection variables to two included section_dynamic_item layouts of a
 * swipe modal. A setter or an observed property change sets bits in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, and for each bit group it hands a
 * section to its included binding and shows or hides that binding's root from isVisible(). The
 * secondary section drives headerBinding and the primary section drives dynamicItemBinding. Both
 * child bindings are flushed at the end of every pass, and hasPendingBindings reports their
 * pending work too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DynamicItemBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

public class DynamicSwipeModalBinding extends FragmentDynamicSwipeModalBinding {
  /**
   * Eleven view slots are mapped. Slots 3 and 4 hold the included bindings, and slots 5 to 10 are
   * views looked up only by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootView;

  private final DynamicItemBinding dynamicItemBinding;

  // bit set of the bindings that still have to be evaluated
  private long dirtyFlags = -1L;

  static {
    // The include at slot 3 sits inside view slot 1, and the one at slot 4 sits inside view slot
    // 2.
    sIncludes.setIncludes(1, 
            new String[] {"section_dynamic_item"},
            new int[] {3},
            new int[] {R.layout.section_dynamic_item});
    sIncludes.setIncludes(2, 
            new String[] {"section_dynamic_item"},
            new int[] {4},
            new int[] {R.layout.section_dynamic_item});
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragmentDynamicSwipeModalTopEdge, 5);
    sViewsWithIds.put(R.id.fragmentDynamicSwipeModalBottomEdge, 6);
    sViewsWithIds.put(R.id.fragmentDynamicSwipeModalHorizontalMiddleEdge, 7);
    sViewsWithIds.put(R.id.fragmentDynamicSwipeModalVerticalMiddleEdge, 8);
    sViewsWithIds.put(R.id.fragmentDynamicSwipeModalTable, 9);
    sViewsWithIds.put(R.id.fragmentDynamicSwipeModalHeaderDivider, 10);
  }

  public DynamicSwipeModalBinding(DataBindingComponent bindingComponent, View root2) {
    // mapBindings walks the root once and fills an 11-entry array indexed by slot, which the
    // private constructor unpacks.
    this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 11, sIncludes, sViewsWithIds));
  }

  // field id 0 means that every property of the observed object changed
  private boolean onFirstSectionChanged(VerticalDynamicItemSection VerticalDynamicItemSection,
      int fieldId) {
    // Returning true asks for a rebind. Property 172 sets only 0x8, which is in the visibility
    // mask 0x29 but not in 0x21, so the section is not handed to headerBinding again.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 172) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onDynamicItemChanged(DynamicItemBinding dynamicItemBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onSecondSectionChanged(VerticalDynamicItemSection VerticalDynamicItemSection,
      int fieldId) {
    // Works like onFirstSectionChanged for the primary section. Field id 0 sets 0x4, which reaches
    // both masks 0x24 and 0x34, while 172 sets 0x10, which reaches only the visibility mask 0x34.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 172) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setSecondarySection(VerticalDynamicItemSection verticalDynamicItemSection) {
    // Registering at slot 0 replaces the observer on any earlier section, and later changes arrive
    // in onFieldChange with localFieldId 0.
    updateRegistration(0, verticalDynamicItemSection);
    this.secondarySection = verticalDynamicItemSection;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 57 is also the id that setVariable maps to this setter.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void setPrimarySection(VerticalDynamicItemSection verticalDynamicItemSection) {
    // Slot 2, so changes to this section arrive in onSecondSectionChanged.
    updateRegistration(2, verticalDynamicItemSection);
    this.primarySection = verticalDynamicItemSection;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. An unknown slot returns false, so no
    // rebind follows.
    switch (localFieldId) {
      case 0 :
        return onFirstSectionChanged((VerticalDynamicItemSection) object, fieldId);
      case 1 :
        return onDynamicItemChanged((DynamicItemBinding) object, fieldId);
      case 2 :
        return onSecondSectionChanged((VerticalDynamicItemSection) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (57 == variableId) {
      setSecondarySection((VerticalDynamicItemSection) variable);
    }
    else if (67 == variableId) {
      setPrimarySection((VerticalDynamicItemSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The own flags are checked first, then each included binding, because their work is flushed
      // by this binding's executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (dynamicItemBinding.hasPendingBindings()) {
      return true;
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops any other bits. 0x20 alone is enough because every mask tested in
        // executeBindings (0x21, 0x24, 0x29, 0x34) contains it.
        dirtyFlags = 0x20L;
    }
    dynamicItemBinding.invalidateAll();
    headerBinding.invalidateAll();
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter that runs during this pass
      // marks bits for the next pass instead of losing them.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    VerticalDynamicItemSection firstSection = this.secondarySection;
    boolean firstSectionIsVisible = false;
    VerticalDynamicItemSection secondSection = this.primarySection;
    int firstSectionIsVisibleViewGone = 0;
    boolean secondSectionIsVisible = false;
    int secondSectionIsVisibleViewGone = 0;

    // 0x29 joins a full invalidate (0x20), property 172 (0x8) and a new secondary section (0x1). A
    // null section leaves isVisible false, so the header root becomes GONE.
    if ((dirtyFlags & 0x29L) != 0) {


      if (firstSection != null) {
        // read firstSection.isVisible()
        firstSectionIsVisible = firstSection.isVisible();
      }
      if ((dirtyFlags & 0x29L) != 0) {
        if (firstSectionIsVisible) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }


      // read firstSection.isVisible() ? View.VISIBLE : View.GONE
      firstSectionIsVisibleViewGone = ((firstSectionIsVisible) ? (View.VISIBLE) : (View.GONE));
    }
    // Example: a change of property 172 on the primary section alone gives 0x10, which enters this
    // block and updates only the visibility of dynamicItemBinding.
    if ((dirtyFlags & 0x34L) != 0) {


      if (secondSection != null) {
        // read secondSection.isVisible()
        secondSectionIsVisible = secondSection.isVisible();
      }
      if ((dirtyFlags & 0x34L) != 0) {
        if (secondSectionIsVisible) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


      // read secondSection.isVisible() ? View.VISIBLE : View.GONE
      secondSectionIsVisibleViewGone = ((secondSectionIsVisible) ? (View.VISIBLE) : (View.GONE));
    }
    // 0x21 leaves out 0x8, so the section object is handed over only for a new section or a full
    // invalidate.
    if ((dirtyFlags & 0x21L) != 0) {

      this.headerBinding.setSection(firstSection);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      this.headerBinding.getRoot().setVisibility(firstSectionIsVisibleViewGone);
    }
    if ((dirtyFlags & 0x24L) != 0) {

      this.dynamicItemBinding.setSection(secondSection);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      this.dynamicItemBinding.getRoot().setVisibility(secondSectionIsVisibleViewGone);
    }
    // Runs the included bindings' pending work within this same pass.
    executeBindingsOn(dynamicItemBinding);
    executeBindingsOn(headerBinding);
  }

  private DynamicSwipeModalBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 3 covers slots 0 to 2 handled in onFieldChange, and the views are
    // passed positionally by slot index.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[10]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (app.binding.DynamicItemBinding) bindings[4]
        );
    // These tags were needed only to locate the views while mapping.
    this.contentLayout.setTag(null);
    this.actionLayout.setTag(null);
    // Links the include to this binding so its rebind requests go through this binding.
    setContainedBinding(this.headerBinding);
    this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootView.setTag(null);
    this.dynamicItemBinding = (app.binding.DynamicItemBinding) bindings[3];
    setContainedBinding(this.dynamicItemBinding);
    setRootTag(root);
    // Starts with the full-invalidate bit, so the first pass sets the section and visibility on
    // both included layouts.
    invalidateAll();
  }
}
