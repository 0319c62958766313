/*
 * Binds one ImageAndTextViewSection and an optional handler to a ConstraintLayout root that holds
 * a circular icon and a styled title. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits and updates only the views
 * that the set bits cover. The section is registered as observable slot 0, so its own change
 * notifications reach onFieldChange and set the same section bit. Root clicks go through a
 * BindingClickListener to onClick, which reads the current section and handler at click time.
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
import app.adapter.FupsTextViewBindings;

import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.ImageAndTextViewSection;

/**
 * Every read and write of mDirtyFlags after construction sits inside a synchronized (this) block,
 * so setters, change callbacks and executeBindings all work on one consistent set of bits.
 */
public class ImageTextSectionBinding extends ImageAndTextViewSectionBinding
    implements BindingClickListener.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Created once in the constructor with source id 1, and attached to the root only when the
   * invalidate-all bit is set. It is installed on the first bind and is not re-attached when only
   * the section changes.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  // All Pending
  private long mDirtyFlags = -1;

  /**
   * Maps the inflated tree into three slots: 0 is the root, 1 the icon and 2 the title. There are
   * no included layouts and no views looked up by id.
   */
  public ImageTextSectionBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageTextSectionBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    // The 1 is the number of observable slots this binding can watch; slot 0 is taken by the
    // section in setSection.
    super(bindingComponent, root, 1
        , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
        , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
    );
    this.titleText.setTag(null);
    this.iconImage.setTag(null);
    // containing views
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // View Setup
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);

    // Replaces the all-ones initial flags with only the invalidate-all bit. That bit falls in both
    // the view mask 0x5 and the listener mask 0x4, so the first executeBindings binds everything,
    // even with a null section.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including the handler bit 0x2, even though executeBindings
    // changes no view for that bit alone.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void onClick(final int sourceId, final View callbackArg_0) {
    // localize variables for thread safety
    final ImageAndTextViewSection section = mItem;
    final BaseHandlerInterface handler = mHandler;
    // handler != null
    final boolean handlerJavaLangObjectNull = (handler) != (null);

    // Without a handler the click is dropped; with one, the section is forwarded even when it is
    // null, and sourceId is never checked.
    if (handlerJavaLangObjectNull) {
      handler.onItemClick(callbackArg_0, section);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping earlier bits, because 0x4 alone already makes
      // executeBindings refresh all views and the listener.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSection((ImageAndTextViewSection) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0, a whole-object notification, marks the section dirty. Any other field id
   * returns false, so the base class schedules no rebind for it.
   */
  private boolean onChangeSection(final ImageAndTextViewSection Section, final int fieldId) {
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
      // Copying and clearing the bits in one locked step means a change that arrives while views
      // are being updated sets fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    final ImageAndTextViewSection section = mItem;
    float pageMargin = 0.0f;
    String sectionIcon = null;
    boolean sectionIsPageMargin = false;
    String sectionText;
    int backgroundColor;

    // Mask 0x5 is the section bit or invalidate-all. Example: after only setHandler the flags are
    // 0x2, and both 0x2 & 0x5 and 0x2 & 0x4 are 0, so no view is touched; the new handler still
    // works because onClick reads mHandler at click time.
    if ((dirtyFlags & 0x5L) != 0) {
      boolean sectionIsTransparent;
      if (section != null) {
        // isHidden() picks the padding and the negation of isExpanded() picks the background. A
        // null section gives one_dp padding, colorPrimaryBackground and a null icon and text.
        sectionIsPageMargin = section.isHidden();
        sectionIsTransparent = !section.isExpanded();
        sectionIcon = section.getIcon();
        sectionText = section.getText();
      } else {
        sectionText = null;
        sectionIsTransparent = false;
      }

      if ((dirtyFlags & 0x5L) != 0) {
        if (sectionIsPageMargin) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      if ((dirtyFlags & 0x5L) != 0) {
        if (sectionIsTransparent) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // Start and end padding share this one value in pixels: page_margin_dp when isHidden() is
      // true, otherwise one_dp.
      pageMargin = mboundView0.getResources()
          .getDimension(sectionIsPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
      backgroundColor = getColorFromResource(mboundView0,
          sectionIsTransparent ? R.color.transparent : R.color.colorPrimaryBackground);
    } else {
      sectionIcon = null;
      sectionText = null;
      backgroundColor = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {
      FupsTextViewBindings.applyTextStyle(titleText, sectionText,
          0, 0, 0, 0, 0, 0,
          0.0f, 0.0f, 0.0f,
          false, false, false, false);
      CircleImageViewBindings.setImageUrl(iconImage, sectionIcon);
      mboundView0.setBackgroundColor(backgroundColor);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(mboundView0, pageMargin);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(mboundView0, pageMargin);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      mboundView0.setOnClickListener(mCallback1);
    }
  }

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
      setSection((ImageAndTextViewSection) variable);
    } else if (66 == variableId) {
      setHandler((HandlerInterface) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Moves observable slot 0 from the previous section to this one before storing it, so only the
   * current section's notifications set bit 0x1.
   */
  public void setSection(@Nullable final ImageAndTextViewSection Section) {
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
