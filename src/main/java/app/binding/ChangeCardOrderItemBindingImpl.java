/*
 * Shows a ChangeCardOrderItemSection as a row: title and subtitle text, an end icon background,
 * start and end padding, and a background colour that follows the selected state. setSection
 * observes the section in slot 0. onFieldChange and onSectionChanged turn a whole-object change
 * into bit 0x1 and a selected change into 0x2. executeBindings, run after requestRebind, clears
 * the bits under the lock and writes only the views those bits guard.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.ChangeCardOrderItemSection;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ChangeCardOrderItemBindingImpl extends ChangeCardOrderItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // This view is found by its id rather than by a binding tag, at index 4 of the five-slot array
    // that mapBindings fills.
    sViewsWithIds.put(R.id.ChangeCardOrderCardSwapIconView, 4);
  }

  // views
  private final ConstraintLayout contentLayout;

  // 0x1: section, 0x2: selected state, 0x4: full rebind
  private long dirtyFlags = -1L;

  public ChangeCardOrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root,
            5, sIncludes, sViewsWithIds));
  }

  private ChangeCardOrderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observable slot, the one that setSection and onFieldChange use as slot
    // 0.
    super(bindingComponent, root, 1, (FupsTextView) bindings[2], (FupsTextView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1]);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.endIcon.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onSectionChanged(ChangeCardOrderItemSection section, int fieldId) {
    // BR._all reports a change to the whole section, so it marks the same bit as replacing it; any
    // other unknown id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1l;
        }
      return true;
    }
    else if (fieldId == BR.selected) {
      synchronized(this) {
          this.dirtyFlags |= 0x2l;
        }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.section == variableId) {
      setSection((ChangeCardOrderItemSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
        // Setting 0x4 alone is enough: it lies inside both guard masks, 0x5 and 0x7, so the next
        // pass rewrites every view.
        this.dirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and zeroing the flags under the lock keeps any bit set by a notification during
      // this pass for the next pass.
      this.dirtyFlags = 0;
    }
    final ChangeCardOrderItemSection section = this.section;
    boolean sectionIsSelected = false;
    boolean sectionHasPageMargin = false;
    Drawable sectionIconBackground = null;
    String sectionTitle = null;
    String sectionSubtitle = null;
    float contentLayoutPadding = 0.0F;
    int contentLayoutBackgroundColor = 0;

    if ((dirtyFlags & 0x7l) != 0) {
      // 0x5 excludes the selected bit, so a selected-only change (0x2) skips these getters and the
      // text, icon and padding writes; only the background colour below is refreshed.
      if ((dirtyFlags & 0x5l) != 0) {

          if (section != null) {
            sectionHasPageMargin = section.isHidden();
            sectionTitle = section.getTitle();
            sectionIconBackground = section.getIconBackground();
            sectionSubtitle = section.getSubtitle();
          }
        if((dirtyFlags & 0x5l) != 0) {
          if(sectionHasPageMargin) {
              dirtyFlags |= 0x40l;
          }
          else {
              dirtyFlags |= 0x20l;
          }
        }

          // isHidden true gives page_margin_dp padding; false, or a null section, gives one_dp.
          contentLayoutPadding = (this.contentLayout.getResources().getDimension(((sectionHasPageMargin)?(R.dimen.page_margin_dp):(R.dimen.one_dp))));
      }
      // Read for any dirty bit, including 0x2, because the background colour depends only on
      // isSelected.
      if (section != null) {
        sectionIsSelected = section.isSelected();
      }
      if((dirtyFlags & 0x7l) != 0) {
        if(sectionIsSelected) {
            dirtyFlags |= 0x10l;
        }
        else {
            dirtyFlags |= 0x8l;
        }
      }
      // Example: isSelected true picks colorPrimaryBackground; false, or no section, picks
      // colorSecondaryBackground.
      contentLayoutBackgroundColor = getColorFromResource(this.contentLayout, ((sectionIsSelected)?(R.color.colorPrimaryBackground):(R.color.colorSecondaryBackground)));
    }

    if ((dirtyFlags & 0x5l) != 0) {
      TextViewBindingAdapter.setText(this.titleText, sectionTitle);
      TextViewBindingAdapter.setText(this.subtitleText, sectionSubtitle);
      ViewBindingAdapter.setBackground(this.endIcon, sectionIconBackground);
      ViewBindingAdapter.setPaddingStart(this.contentLayout, contentLayoutPadding);
      ViewBindingAdapter.setPaddingEnd(this.contentLayout, contentLayoutPadding);
    }
    if ((dirtyFlags & 0x7l) != 0) {
      this.contentLayout.setBackgroundColor(contentLayoutBackgroundColor);
    }
  }

  public void setSection(ChangeCardOrderItemSection section) {
    updateRegistration(0, section);
    this.section = section;
    synchronized(this) {
      // 0x1 lies in both 0x5 and 0x7, so a new section rewrites every view.
      this.dirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(BR.section);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSectionChanged((ChangeCardOrderItemSection) object, fieldId);
    }
    return false;
  }
}
