/*
 * Binds a header section to a title view inside a layout that also holds a top view and a swipe
 * indicator found by id. Bit 0x1 marks a new section or a whole-object change, and 0x2 marks a
 * full invalidation. Either bit makes executeBindings rebind the title's text and visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.SwipeHeaderSection;

  public class SwipeHeaderBindingImpl extends SwipeHeaderBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These two views have ids but no bound expressions; mapBindings places them at indices 2 and
    // 3, after the root at 0 and the title at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.walletFunctionTopView, 2);
    sViewsWithIds.put(R.id.walletFunctionSwipeIndicator, 3);
  }

  private final ConstraintLayout mRoot;

  private long mDirtyFlags = -1L;

  public SwipeHeaderBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private boolean onChangeSection(final SwipeHeaderSection Section, final int fieldId) {
    // Only BR._all counts; any other property change returns false and leaves the title as it is.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSection((SwipeHeaderSection) object, fieldId);
        }
    return false;
  }

  public void setSection(@Nullable final SwipeHeaderSection Section) {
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
      setSection((SwipeHeaderSection) variable);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Defaults to VISIBLE, so a null section or null key still shows the title view, just with no
    // text; only an empty key switches it to GONE.
    int sectionTitleKeyVisibility = View.VISIBLE;
    String sectionTitleKey = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SwipeHeaderSection section = this.section;

    if ((dirtyFlags & 0x3L) != 0) {


          // read section?.titleKey
      if (section != null) {
        sectionTitleKey = section.getTitleKey();
      }
          // read section?.titleKey.isEmpty()
      boolean sectionTitleKeyIsEmpty = sectionTitleKey != null ? sectionTitleKey.isEmpty() : false;

      if((dirtyFlags & 0x3L) != 0) {
        if(sectionTitleKeyIsEmpty) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
          // read titleKey.isEmpty() ? View.GONE : View.VISIBLE
      if (sectionTitleKeyIsEmpty) {
        sectionTitleKeyVisibility = View.GONE;
      }
    }
    // Example: setSection sets 0x1 and invalidateAll sets 0x2, and both pass this 0x3 mask. The
    // style arguments after the key are fixed zeros and false.
    if ((dirtyFlags & 0x3L) != 0) {
      this.title.setVisibility(sectionTitleKeyVisibility);
      FupsTextViewBindings.applyTextStyle(this.title, sectionTitleKey, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
    }
  }

  private SwipeHeaderBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 1
        , (View) bindings[3]
        , (FupsTextView) bindings[1]
        , (View) bindings[2]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Starts the first pass with bit 0x2, so the title is bound once whether or not a section has
    // been set.
    invalidateAll();
  }

}
