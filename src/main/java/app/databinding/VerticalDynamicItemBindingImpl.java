/*
 * Binds a section object to a layout that embeds an included dynamic item binding next to web view
 * containers. Either setSection or a property change on the section sets bits in dirtyFlags and
 * asks for a rebind. executeBindings later reads and clears those bits, passes the section to the
 * included binding, and shows or hides the included root based on the section's header flag. The
 * section is observed as local field 0 and the included binding as local field 1, and every change
 * to dirtyFlags is made under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DynamicItemBinding;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.viewmodel.dynamic.VerticalDynamicItemSection;

public class VerticalDynamicItemBindingImpl extends VerticalDynamicItemBinding {
  private static final IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  static {
    // Five binding slots are used. Slot 1 is the view that holds the include, and the binding of
    // the included section_dynamic_item layout is placed in slot 2.
    includedLayouts = new IncludedLayouts(5);
    includedLayouts.setIncludes(
    1,
    new String[] {"section_dynamic_item"},
    new int[] {2},
    new int[] {com.cyvorix.fups.R.layout.section_dynamic_item});
    // These views are found by id. The two ids go to slots 3 and 4, which the private constructor
    // casts to a ConstraintLayout and a WebView.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.fragmentDocumentWebViewContainer, 3);
    viewIdMap.put(R.id.fragmentDocumentWebView, 4);
  }

  /**
   * Bits used are 0x1 for a replaced section or a change in its field 0, 0x2 for a changed
   * included binding, 0x4 for a change in section field 172, and 0x8 for a full invalidation. The
   * constructor overwrites the initial all-ones value through invalidateAll.
   */
  private long dirtyFlags = -1L;

  /**
   * Maps the views under root into the five slots, then passes that array to the private
   * constructor.
   */
  public VerticalDynamicItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  private VerticalDynamicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two observed objects that onFieldChange routes, the
    // section and the included binding.
    super(
    bindingComponent,
    root,
    2,
    (WebView) bindings[4],
    (ConstraintLayout) bindings[3],
    (ConstraintLayout) bindings[1],
    (ConstraintLayout) bindings[0]
    ,(DynamicItemBinding) bindings[2]);
    // initialize components
    this.fragmentDynamicViewMiddle.setTag(null);
    // The tags are cleared once the views have been mapped to their slots.
    this.fragmentDynamicViewBottom.setTag(null);
    // Registers the included binding as a child, so it is handled as part of this binding.
    setContainedBinding(dynamicItem);
    // root tag
    setRootTag(root);
    // invalidate all
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
              // Local field ids match the slots given to updateRegistration, with 0 for the
              // section and 1 for the included binding. A true result tells the base class that a
              // flag was set and a rebind is needed.
              if ((localFieldId) == (0)) {
          VerticalDynamicItemSection claz = (VerticalDynamicItemSection) (object);
          return onSectionChanged(claz, fieldId);
        }
        else if ((localFieldId) == (1)) {
          DynamicItemBinding claz = (DynamicItemBinding) (object);
          return onItemChanged(claz, fieldId);
        }
      return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // The binding's own flags are read under the lock. The included binding is asked afterwards,
    // so pending work there also counts as pending here.
    synchronized (this) {
      // Check if any field needs to be updated.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Make sure child bindings are all bound.
    if (dynamicItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  private boolean onSectionChanged(VerticalDynamicItemSection section, int fieldId) {
    // Field id 0 sets 0x1, the same bit as replacing the section. Field id 172 sets 0x4, which
    // only drives the visibility step in executeBindings. Any other field id is ignored and
    // returns false.
    if ((fieldId) == (0)) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if ((fieldId) == (172)) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onItemChanged(DynamicItemBinding item, int fieldId) {
    // Sets 0x2, a bit that neither mask in executeBindings tests, so a change in the included
    // binding requests a rebind without repeating either step here.
    if ((fieldId) == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns the value instead of OR-ing it, so any earlier bits are replaced by 0x8, which
      // both masks in executeBindings include. The child is invalidated as well, so its own
      // bindings run again.
      dirtyFlags = 0x8L;
    }
    dynamicItem.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock. A change that arrives during binding then
    // sets new bits and triggers another pass, so it is not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final VerticalDynamicItemSection section = mSection;
    int headerVisibility = 0;
    // The mask 0xd covers 0x1, 0x4 and 0x8. For example, after invalidateAll with no section,
    // operation is 8 and visible is false, so headerVisibility becomes 8 and both the setSection
    // step and the visibility step run.
    long operation = dirtyFlags & 0xdL;
    if (operation != 0L) {
      boolean visible;
      if (section != null) {
        visible = section.isHeaderVisible();
      } else {
        visible = false;
      }
      if (operation != 0L) {
        dirtyFlags |= visible ? 32L : 16L;
      }
      // the included item is hidden (GONE) when the section is not visible
      if (!visible) {
        headerVisibility = 8;
      }
    }
    // The mask 9 covers 0x1 and 0x8, so the section is passed down only when it was replaced,
    // changed in field 0, or everything was invalidated. A change that sets only 0x4 does not pass
    // it down.
    if ((dirtyFlags & 9L) != 0L) {
      this.dynamicItem.setSection(section);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      this.dynamicItem.getRoot().setVisibility(headerVisibility);
    }
    // Runs the included binding's pending bindings now, after its section and visibility have been
    // updated.
    executeBindingsOn(dynamicItem);
  }

  @Override
  public void setSection(VerticalDynamicItemSection section) {
    // Registering under local field 0 moves the listener to the new section, so its later property
    // changes reach onFieldChange with id 0.
    updateRegistration(0, section);
    this.mSection = section;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }

    // 57 is the same id that setVariable accepts for the section, so observers of this binding
    // learn that the variable has changed.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variableValue) {
    boolean variableSet = true;
    // Only id 57 is handled, and any other id returns false without changing state. The cast
    // throws if a non-null value is not a section.
    if (57 == variableId) {
      setSection((VerticalDynamicItemSection) variableValue);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

}
