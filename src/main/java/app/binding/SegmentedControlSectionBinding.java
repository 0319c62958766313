/*
 * Binds a SegmentedControlSection to a ConstraintLayout root and the SegmentedControlView inside
 * it. setSection registers the section as local field 0, so its property changes return through
 * onFieldChange and onChangeSection, and each change sets one dirty bit. executeBindings takes and
 * clears those bits under the lock and reapplies only the groups whose masks match. Background,
 * margins, padding and items form one group tied to the whole section, while selected index,
 * selected item and click handler each have their own bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.segmented.SegmentedControlView;
import com.cyvorix.fups.core.viewmodel.SegmentedControlSection;

import java.util.List;

import app.adapter.SegmentedControlBinding;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.ViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.cyvorix.fups.core.view.segmented.SegmentedControlItem;

  public class SegmentedControlSectionBinding extends app.binding.SegmentedControlBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final ConstraintLayout mRoot;

  /**
   * Bits: 0x1 is the whole section, 0x2 selectedIndex, 0x4 selectedItem, 0x8 onItemClick and 0x10
   * invalidateAll. The starting value of -1 marks everything dirty until the constructor's
   * invalidateAll sets just 0x10.
   */
  private long mDirtyFlags = -1L;

  public SegmentedControlSectionBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  /**
   * Returning true for the four tracked properties makes the library schedule a rebind. Any other
   * property id returns false and leaves the flags alone.
   */
  private boolean onChangeSection(final SegmentedControlSection Section, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.selectedIndex) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.selectedItem) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.onItemClick) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Only local field 0 is registered, by setSection, so any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeSection((SegmentedControlSection) object, fieldId);
        }
    return false;
  }

  /**
   * Registering first moves the property listener from the old section to the new one, and a null
   * section only unregisters. Bit 0x1 then forces every group to rebind.
   */
  public void setSection(@Nullable final SegmentedControlSection Section) {
    updateRegistration(0, Section);
    this.section = Section;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.section);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    if (BR.section == variableId) {
      setSection((SegmentedControlSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
      // 0x10 lies inside every mask executeBindings tests, so a full invalidation reapplies all
      // groups.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    float sectionHorizontalPadding = 0;
    SegmentedControlItem sectionSelectedItem = null;
    Function2<SegmentedControlItem, Integer, Unit> sectionOnItemClick = null;
    int sectionBackgroundColor = 0;
    List<SegmentedControlItem> sectionItems = null;
    int sectionMarginBottom = 0;
    int sectionSelectedIndex = 0;
    int sectionMarginTop = 0;

    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during binding set fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SegmentedControlSection section = this.section;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x11 means the section was replaced or everything was invalidated. A selectedIndex-only
      // change (0x2) skips this block and the layout calls below.
      if ((dirtyFlags & 0x11L) != 0) {
        boolean sectionHidden = false;
        boolean sectionHasBackground = false;

        // With a null section the defaults stand: no items, zero margins, not hidden and no
        // background. That yields one_dp padding and the transparent color.
        if (section != null) {
          // read section?.items
          sectionItems = section.getItems();
          // read section?.hidden
          sectionHidden = section.isHidden();
          // read section?.marginBottom
          sectionMarginBottom = section.getMarginBottom();
          // read section?.hasBackground
          sectionHasBackground = section.hasBackground();
          // read section?.marginTop
          sectionMarginTop = section.getMarginTop();
        }

        if((dirtyFlags & 0x11L) != 0) {
          if(sectionHidden) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }
        if((dirtyFlags & 0x11L) != 0) {
          if(sectionHasBackground) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }

          // read hidden ? @dimen/page_margin_dp : @dimen/one_dp
        sectionHorizontalPadding = ((sectionHidden) ? (mRoot.getResources().getDimension(R.dimen.page_margin_dp)) : (mRoot.getResources().getDimension(R.dimen.one_dp)));

          // read hasBackground ? @color/colorPrimaryBackground : @color/transparent
        sectionBackgroundColor = ((sectionHasBackground) ? (getColorFromResource(mRoot, R.color.colorPrimaryBackground)) : (getColorFromResource(mRoot, R.color.transparent)));
      }
      // Each remaining property is read only when its own bit, 0x1 or 0x10 is set. For example, an
      // onItemClick change sets 0x8, which matches 0x19 but not 0x15 or 0x13.
      if ((dirtyFlags & 0x15L) != 0 && section != null) {
          // read section?.selectedItem
        sectionSelectedItem = section.getSelectedItem();
      }
      if ((dirtyFlags & 0x19L) != 0 && section != null) {
          // read section?.onItemClick
        sectionOnItemClick = section.getOnItemClick();
      }
      if ((dirtyFlags & 0x13L) != 0 && section != null) {
          // read section?.selectedIndex
        sectionSelectedIndex = section.getSelectedIndex();
      }
    }
    // The unqualified SegmentedControlBinding here is the imported app.adapter class. Its
    // single-type import shadows the same-named superclass in this package.
    if ((dirtyFlags & 0x11L) != 0) {
      this.mRoot.setBackgroundColor(sectionBackgroundColor);
      ViewLayoutBindings.setTopMargin(this.mRoot, sectionMarginTop);
      ViewLayoutBindings.setBottomMargin(this.mRoot, sectionMarginBottom);
      ViewBindingAdapter.setPaddingStart(this.mRoot, sectionHorizontalPadding);
      ViewBindingAdapter.setPaddingEnd(this.mRoot, sectionHorizontalPadding);
      // Items are applied before the selection calls below. When the whole section rebinds, the
      // control already holds the new list when index and item arrive.
      SegmentedControlBinding.setItems(this.control, sectionItems);
    }
    // Worked case: selectedIndex changes and onChangeSection sets 0x2. 0x2 & 0x13 is nonzero while
    // 0x2 & 0x11, 0x15 and 0x19 are zero, so only this call runs.
    if ((dirtyFlags & 0x13L) != 0) {
      SegmentedControlBinding.setSelectedIndex(this.control, sectionSelectedIndex);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      SegmentedControlBinding.setSelectedItem(this.control, sectionSelectedItem);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      SegmentedControlBinding.setOnItemClick(this.control, sectionOnItemClick);
    }
  }

  private SegmentedControlSectionBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 1
        , (SegmentedControlView) bindings[1]
        );
    // The root comes from slot 0; the control in slot 1 was stored by the superclass before its
    // tag is cleared here.
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.control.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
