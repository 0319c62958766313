/*
 * Binds a WalletOrderItemSection to a row made of a ConstraintLayout root, three styled text views
 * and a draggable icon that receives no bound value. setSection stores the section, registers it
 * as observable slot 0 and marks it dirty. onFieldChange turns a whole-object notification into
 * the section bit, and a notification for field 40 into a separate selection bit. executeBindings
 * takes and clears the bits under the lock. It recomputes the background for either bit, but
 * padding and texts only for the section bit or invalidate-all. No click listener or handler is
 * involved.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.section.wallet.WalletOrderItemSection;

/**
 * Every read and write of mDirtyFlags after construction is inside synchronized (this), so the
 * setter, change callbacks and executeBindings see one consistent set of bits.
 */
public class WalletOrderBinding extends WalletOrderItemBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * executeBindings never sets anything on the draggable icon. It is located by its id and placed
   * in slot 4, and it is not among the views whose tags are cleared below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.walletOrderDraggableIcon, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // All Pending
  private long mDirtyFlags = -1;

  /**
   * Five slots: 0 is the root, 1 to 3 the text views and 4 the icon found through sViewsWithIds.
   */
  public WalletOrderBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private WalletOrderBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
        , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
        , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
    );
    // containing views
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.statusText.setTag(null);
    // View Setup
    setRootTag(root);

    // 0x4 falls in both masks 0x7 and 0x5, so the first pass sets background, padding, texts and
    // visibility.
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
      // Assigning drops pending section or selection bits, since 0x4 alone already triggers both
      // update blocks.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSection((WalletOrderItemSection) object, fieldId);
    }
    return false;
  }

  /**
   * Field 40 sets only bit 0x2, so a selection change later repaints just the background. Any
   * field id other than 0 or 40 returns false and causes no rebind.
   */
  private boolean onChangeSection(final WalletOrderItemSection Section, final int fieldId) {
    // 0: any property of the section changed, 40: its selection changed
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 40) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    final WalletOrderItemSection section = mItem;
    float pageMargin = 0.0f;
    int backgroundColor;
    int statusTextVisibility;
    String sectionAccountOwnerTitle;
    String sectionAmountFormatDisplay;
    String sectionTitle;

    // Mask 0x7 covers the section, selection and invalidate-all bits. The background depends only
    // on isSelected(), so any of them recomputes it. A null section counts as not selected and
    // gets colorSecondaryBackground.
    if ((dirtyFlags & 0x7L) != 0) {
      boolean sectionIsSelected;
      if (section != null) {
        sectionIsSelected = section.isSelected();
      } else {
        sectionIsSelected = false;
      }

      if ((dirtyFlags & 0x7L) != 0) {
        if (sectionIsSelected) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      backgroundColor = getColorFromResource(mboundView0,
          sectionIsSelected ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground);

      // Example: after a field-40 notification the flags are 0x2. 0x2 & 0x7 is non-zero, so the
      // background is recomputed, but 0x2 & 0x5 is 0. The else branch below then nulls the locals
      // and the text block is skipped, so texts and padding keep their old values.
      if ((dirtyFlags & 0x5L) != 0) {
        MoneyInterface sectionAmount;
        boolean sectionIsPageMargin;
        if (section != null) {
          sectionAccountOwnerTitle = section.getAccountOwnerTitle();
          sectionAmount = section.getAmount();
          sectionTitle = section.getTitle();
          // isHidden() chooses the padding: page_margin_dp when true, one_dp otherwise, applied to
          // both start and end.
          sectionIsPageMargin = section.isHidden();
        } else {
          sectionIsPageMargin = false;
          sectionAccountOwnerTitle = null;
          sectionAmount = null;
          sectionTitle = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
          if (sectionIsPageMargin) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }
        // Visibility depends only on null: an empty owner title still makes statusText VISIBLE,
        // while null makes it GONE.
        final boolean hasAccountOwnerTitle = sectionAccountOwnerTitle != null;
        pageMargin = mboundView0.getResources()
            .getDimension(sectionIsPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);

        if ((dirtyFlags & 0x5L) != 0) {
          if (hasAccountOwnerTitle) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
        // titleText shows the amount's formatDisplay() result, or null when there is no amount;
        // subtitleText shows getTitle() and statusText the owner title.
        sectionAmountFormatDisplay = sectionAmount != null ? sectionAmount.formatDisplay() : null;
        statusTextVisibility = hasAccountOwnerTitle
            ? android.view.View.VISIBLE
            : android.view.View.GONE;
      } else {
        sectionTitle = null;
        sectionAccountOwnerTitle = null;
        sectionAmountFormatDisplay = null;
        statusTextVisibility = 0;
      }
    } else {
      sectionTitle = null;
      sectionAccountOwnerTitle = null;
      backgroundColor = 0;
      sectionAmountFormatDisplay = null;
      statusTextVisibility = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // Different masks here mean a selection-only pass calls setBackgroundColor but none of the
      // padding, text or visibility setters.
      mboundView0.setBackgroundColor(backgroundColor);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(mboundView0, pageMargin);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(mboundView0, pageMargin);
      FupsTextViewBindings.applyTextStyle(titleText, sectionAmountFormatDisplay,
          0, 0, 0, 0, 0, 0,
          0.0f, 0.0f, 0.0f,
          false, false, false, false);
      FupsTextViewBindings.applyTextStyle(subtitleText, sectionTitle,
          0, 0, 0, 0, 0, 0,
          0.0f, 0.0f, 0.0f,
          false, false, false, false);
      this.statusText.setVisibility(statusTextVisibility);
      FupsTextViewBindings.applyTextStyle(statusText, sectionAccountOwnerTitle,
          0, 0, 0, 0, 0, 0,
          0.0f, 0.0f, 0.0f,
          false, false, false, false);
    }
  }

  /**
   * Moves observable slot 0 to the new section, so the previous one's notifications stop reaching
   * onFieldChange. It sets bit 0x1 only; the selection bit is set solely by onFieldChange.
   */
  public void setSection(@Nullable final WalletOrderItemSection Section) {
    updateRegistration(0, Section);
    this.mItem = Section;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  /**
   * This binding has no handler variable, so every id other than 41 returns false, and a
   * non-section object for 41 fails in the cast.
   */
  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // 41: section
    if (41 == variableId) {
      setSection((WalletOrderItemSection) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /* flag mapping
      flag 0 (0x1L): section
      flag 1 (0x2L): section selection
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
