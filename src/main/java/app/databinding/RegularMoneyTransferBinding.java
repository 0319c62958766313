/*
 * Binds a RegularMoneyTransferItemSection and an optional click handler to a row made of a
 * ConstraintLayout root, a circular avatar and five text views. setSection and setHandler store
 * their value, set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock; when the section or invalidate-all bit is set, it reads every section
 * getter once and pushes all results to the views together. The section is watched through
 * observable slot 0, so its notifications reach onFieldChange and set that same bit. Root clicks
 * go through a BindingClickListener to onClick, which forwards the clicked view and the current
 * section to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;

import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.section.wallet.RegularMoneyTransferItemSection;

/**
 * All reads and writes of mDirtyFlags after construction happen inside synchronized (this) blocks,
 * so setters, change callbacks and executeBindings share one consistent set of bits.
 */
public class RegularMoneyTransferBinding extends RegularMoneyTransferItemBinding
    implements BindingClickListener.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Created once with source id 1 and attached to the root only when the invalidate-all bit is
   * set, so a section change alone does not re-attach it.
   */
  @Nullable
  private final View.OnClickListener mCallback3;

  // All Pending
  private long mDirtyFlags = -1;

  /**
   * Seven slots: 0 is the root, 1 the avatar and 2 to 6 the text views. There are no included
   * layouts and no views found by id.
   */
  public RegularMoneyTransferBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RegularMoneyTransferBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    // The 1 is the number of observable slots; slot 0 holds the section registered in setSection.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
    );
    // containing views
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.avatarImage.setTag(null);
    this.amountText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    // View Setup
    setRootTag(root);
    mCallback3 = new BindingClickListener(this, 1);

    // Leaves only the invalidate-all bit, which lies in both the view mask 0x5 and the listener
    // mask 0x4. The first pass therefore binds every view and the listener, even before a section
    // is set.
    invalidateAll();
  }

  /**
   * Bit 0x2 is in neither mask checked by executeBindings, so a handler change rebinds no view.
   * onClick still sees the new handler because it reads mHandler when the click happens.
   */
  public void setHandler(@Nullable final HandlerInterface Handler) {
    this.mHandler = Handler;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // 41: section, 66: handler
    if (41 == variableId) {
      // An object of the wrong type for id 41 or 66 fails with ClassCastException in the cast. Any
      // other id returns false so the caller can tell the variable was not handled.
      setSection((RegularMoneyTransferItemSection) variable);
    } else if (66 == variableId) {
      setHandler((HandlerInterface) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including 0x2 from setHandler.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void onClick(final int sourceId, final View callbackArg_0) {
    // localize variables for thread safety
    final RegularMoneyTransferItemSection section = mItem;
    final BaseHandlerInterface handler = mHandler;
    // handler != null
    final boolean handlerJavaLangObjectNull = (handler) != (null);

    // Without a handler the click is dropped. sourceId is not checked, and this binding creates
    // only one callback.
    if (handlerJavaLangObjectNull) {
      handler.onItemClick(callbackArg_0, section);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning replaces any pending bits; 0x4 alone already makes executeBindings refresh all
      // views and the listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSection((RegularMoneyTransferItemSection) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 marks the section dirty. Any other field id returns false, so the base class
   * schedules no rebind for it.
   */
  private boolean onChangeSection(final RegularMoneyTransferItemSection Section,
      final int fieldId) {
    // 0: any property of the section changed
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits in one locked step means changes made during binding set new
      // bits and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    final RegularMoneyTransferItemSection section = mItem;
    float pageMargin = 0.0f;
    String sectionNextDateInfo;
    String sectionDateInfo;
    String sectionSubtitle;
    String sectionAmount;
    String sectionTitle;
    String sectionDescriptionLetter;
    String sectionImagePath;
    int sectionShowState;
    int subtitleVisibility;
    int backgroundColor;

    // Mask 0x5 means the section bit or invalidate-all. After only setSection the flags are 0x1,
    // so every section-driven view is refreshed but the click listener stays as first attached.
    if ((dirtyFlags & 0x5L) != 0) {
      boolean sectionIsPrimaryBackground;
      boolean sectionIsPageMargin;
      if (section != null) {
        sectionDescriptionLetter = section.getDescriptionLetter();
        sectionImagePath = section.getImagePath();
        sectionSubtitle = section.getSubtitle();
        sectionAmount = section.getAmount();
        sectionShowState = section.getShowState();
        sectionTitle = section.getTitle();
        sectionIsPageMargin = section.isPageMargin();
        sectionIsPrimaryBackground = section.isPrimaryBackground();
        sectionDateInfo = section.getDateInfo();
        sectionNextDateInfo = section.getNextDateInfo();
      } else {
        // A null section yields null texts and image path, show state 0, one_dp padding and
        // colorSecondaryBackground. The subtitle stays visible with null text.
        sectionDescriptionLetter = null;
        sectionImagePath = null;
        sectionSubtitle = null;
        sectionAmount = null;
        sectionNextDateInfo = null;
        sectionDateInfo = null;
        sectionTitle = null;
        sectionShowState = 0;
        sectionIsPageMargin = false;
        sectionIsPrimaryBackground = false;
      }

      if ((dirtyFlags & 0x5L) != 0) {
        if (sectionIsPageMargin) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (sectionIsPrimaryBackground) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // Both start and end padding use this value in pixels: page_margin_dp when isPageMargin() is
      // true, otherwise one_dp.
      pageMargin = sectionIsPageMargin
          ? mboundView0.getResources().getDimension(R.dimen.page_margin_dp)
          : mboundView0.getResources().getDimension(R.dimen.one_dp);
      // Resolved against the root view: colorPrimaryBackground when isPrimaryBackground() is true,
      // otherwise colorSecondaryBackground.
      backgroundColor = sectionIsPrimaryBackground
          ? getColorFromResource(mboundView0, R.color.colorPrimaryBackground)
          : getColorFromResource(mboundView0, R.color.colorSecondaryBackground);

      boolean sectionDateInfoIsEmpty;
      // Only a non-null empty date string hides the subtitle. Example: "" gives GONE, null gives
      // VISIBLE with null text, and any non-empty string gives VISIBLE.
      if (sectionDateInfo != null) {
        sectionDateInfoIsEmpty = sectionDateInfo.isEmpty();
      } else {
        sectionDateInfoIsEmpty = false;
      }

      if ((dirtyFlags & 0x5L) != 0) {
        if (sectionDateInfoIsEmpty) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      subtitleVisibility = sectionDateInfoIsEmpty
          ? android.view.View.GONE
          : android.view.View.VISIBLE;
    } else {
      sectionNextDateInfo = null;
      sectionDateInfo = null;
      sectionImagePath = null;
      sectionDescriptionLetter = null;
      sectionSubtitle = null;
      sectionAmount = null;
      sectionTitle = null;
      backgroundColor = 0;
      subtitleVisibility = 0;
      sectionShowState = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      mboundView0.setBackgroundColor(backgroundColor);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(mboundView0, pageMargin);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(mboundView0, pageMargin);
      // Texts do not follow matching names: titleText shows getNextDateInfo(), subtitleText
      // getDateInfo(), dateText getSubtitle() and statusText getTitle().
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, sectionNextDateInfo);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, sectionDateInfo);
      this.subtitleText.setVisibility(subtitleVisibility);
      // The avatar gets the image path, the description letter and the show state, all read from
      // the same section in this pass.
      CircleImageViewBindings.setImageUrl(avatarImage, sectionImagePath);
      CircleImageViewBindings.setText(avatarImage, sectionDescriptionLetter);
      CircleImageViewBindings.setShowState(avatarImage, sectionShowState);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(amountText, sectionAmount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, sectionSubtitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, sectionTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      mboundView0.setOnClickListener(mCallback3);
    }
  }

  /**
   * Moves observable slot 0 from the previous section to this one, so only the current section's
   * notifications set bit 0x1. The value 41 is the same id that setVariable maps to the section.
   */
  public void setSection(@Nullable final RegularMoneyTransferItemSection Section) {
    updateRegistration(0, Section);
    this.mItem = Section;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): section
      flag 1 (0x2L): handler
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
