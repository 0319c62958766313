/*
 * Binds a notification section header, a title text and a read-all button inside a constraint
 * layout, and routes button clicks to the section's own action. Setting the section observes it
 * and marks flag 0x1, and so does any change the section reports. executeBindings snapshots and
 * clears the flags, reads the title key and collapsed state, and applies them. The click listener
 * is built once in the constructor and attached on the full pass that invalidateAll schedules.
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

import app.callback.BindingClickListener;

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.model.poko.recyclerview.item.NotificationTitleSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class NotificationTitleBindingImpl extends NotificationTitleBinding
    implements BindingClickListener.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback2;

  // All Pending
  private long mDirtyFlags = -1;

  /**
   * Resolves three views from the root, with no included layouts or id-only views, then hands them
   * to the private constructor.
   */
  public NotificationTitleBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NotificationTitleBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root,
      @NonNull final Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.cyvorix.fups.core.view.button.FupsButton) bindings[2]
        , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
    );
    // containing views
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.readAllButton.setTag(null);
    this.titleText.setTag(null);
    // View Setup
    setRootTag(root);
    // Attached to readAllButton rather than the root, and only on a pass with bit 0x2 set.
    mCallback2 = new BindingClickListener(this, 1);

    // Must come after mCallback2 exists, because the pass it schedules attaches that listener.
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

  /**
   * Reads mItem at click time, so the current section handles the click. Its action gets the
   * clicked view and the section itself, and nothing runs if either the section or the action is
   * null.
   */
  @Override
  public final void onClick(final int sourceId, final View callbackArg_0) {
    // localize variables for thread safety
    final NotificationTitleSection section = mItem;
    // section.getActionOnClick()
    final Function2<View, DataTransferObjectInterface, Unit> sectionGetActionOnClick = section != null
        ? section.getActionOnClick() : null;
    // section != null
    final boolean sectionJavaLangObjectNull = (section) != (null);
    // sectionGetActionOnClick != null
    final boolean sectionGetActionOnClickJavaLangObjectNull = (sectionGetActionOnClick) != (null);
    final boolean sectionJavaLangObjectNullSectionGetActionOnClickJavaLangObjectNull = (sectionJavaLangObjectNull) && (sectionGetActionOnClickJavaLangObjectNull);

    if (sectionJavaLangObjectNullSectionGetActionOnClickJavaLangObjectNull) {
      sectionGetActionOnClick.invoke(callbackArg_0, section);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, but dropping a pending 0x1 is harmless, since mask 0x3 rereads
      // the section for either flag.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeSection((NotificationTitleSection) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSection(final NotificationTitleSection Section, final int fieldId) {
    // 0: any property of the section changed
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // True tells ViewDataBinding to schedule a rebind; changes reported for a specific property
      // id are ignored.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Clearing under the lock lets a change made during this pass set a fresh flag for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    String sectionTitleKey = null;
    final NotificationTitleSection section = mItem;
    // 0 is View.VISIBLE, which is kept for a null or expanded section.
    int actionButtonVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      boolean sectionIsCollapsed;
      if (section != null) {
        sectionTitleKey = section.getTitleKey();
        sectionIsCollapsed = section.isCollapsed();
      } else {
        sectionIsCollapsed = false;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        if (sectionIsCollapsed) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // Example: setSection with a collapsed section leaves flags at 0x1, which passes mask 0x3.
      // readAllButton becomes INVISIBLE and the title updates, while the listener step below is
      // skipped.
      if (sectionIsCollapsed) {
        actionButtonVisibility = android.view.View.INVISIBLE;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      this.readAllButton.setVisibility(actionButtonVisibility);
      FupsTextViewBindings.applyTextStyle(titleText, sectionTitleKey,
          0, 0, 0, 0, 0, 0,
          0.0f, 0.0f, 0.0f,
          false, false, false, false);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      readAllButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = true;
    // 41: section
    if (41 == variableId) {
      setSection((NotificationTitleSection) variable);
    } else {
      // Other ids return false so the caller knows this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setSection(@Nullable final NotificationTitleSection Section) {
    // Observes the new section in slot 0 in place of any earlier one, so slot 0 in onFieldChange
    // refers to the current section.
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
      flag 1 (0x2L): invalidate all
      flag 2 (0x4L): section.isCollapsed() false
      flag 3 (0x8L): section.isCollapsed() true
    flag mapping end*/
}
