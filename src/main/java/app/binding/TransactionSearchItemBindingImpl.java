/*
 * Binds a TransactionSearchItemSection to a row made of a ConstraintLayout and a TextView. The
 * text view shows the section's text, and the row's start and end padding depend on whether the
 * section is hidden. A click on the row passes the clicked view and the section to the section's
 * select function. Bit 0x1 marks a new or wholly changed section and 0x2 a full rebind;
 * executeBindings reads and clears both under the object lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.viewmodel.spinner.TransactionSearchItemSection;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.callback.BindingClickListener;

public class TransactionSearchItemBindingImpl extends TransactionSearchItemBinding implements BindingClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final View.OnClickListener mCallback;

  private long mDirtyFlags = -1L;

  public TransactionSearchItemBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The 2 sizes the view array: index 0 is the row layout and index 1 the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private boolean onChangeSection(final TransactionSearchItemSection Section, final int fieldId) {
    // Notices for a single property return false and cause no rebind; only a whole-object notice
    // marks the section dirty.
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
        return onChangeSection((TransactionSearchItemSection) object, fieldId);
        }
    return false;
  }

  public void setSection(@Nullable final TransactionSearchItemSection Section) {
    // Moves the slot-0 observer to the new section so its change notices arrive in onFieldChange.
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
    // Any other variable id returns false, telling the caller this layout has no such variable.
    if (BR.section == variableId) {
      setSection((TransactionSearchItemSection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the -1 start value before the constructor's
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(final int callbackArg_0, final View callbackArg_1) {
      // localize variables for thread safety
      final TransactionSearchItemSection section = this.section;

      boolean sectionJavaLangObjectNull = false;

      // With a null section or no select function the click is dropped.
      sectionJavaLangObjectNull = (section) != (null);
      if (sectionJavaLangObjectNull) {

          // read section?.didSelectEvent
        final Function2<View, DataTransferObject, Unit> sectionDidSelectEvent = section.getDidSelectEvent();
        if (sectionDidSelectEvent != null) {

            // The section itself is passed as the DataTransferObject argument, so the handler
            // receives the tapped item.
            sectionDidSelectEvent.invoke(callbackArg_1, section);
        }
      }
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
    float sectionHorizontalPadding = 0;
    String sectionText = null;
    boolean sectionHidden = false;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags under the lock lets a change that lands mid-pass set its bit again and
      // trigger another pass.
      mDirtyFlags = 0;
    }
    TransactionSearchItemSection section = this.section;

    // A null section leaves hidden false and text null, so the text is cleared and the one_dp
    // padding applies.
    if ((dirtyFlags & 0x3L) != 0) {
      // read section?.hidden and section?.text

      if (section != null) {
        sectionHidden = section.isHidden();
        sectionText = section.getText();
      }

      if((dirtyFlags & 0x3L) != 0) {
        if(sectionHidden) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


          // read hidden ? @dimen/page_margin_dp : @dimen/one_dp
        sectionHorizontalPadding = this.layout.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
    }
    // The same pixel value from getDimension goes to start and end: hidden rows get page_margin_dp
    // on both sides, visible rows one_dp.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setPaddingStart(this.layout, sectionHorizontalPadding);
      ViewBindingAdapter.setPaddingEnd(this.layout, sectionHorizontalPadding);
      TextViewBindingAdapter.setText(this.text, sectionText);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // The click listener never changes, so it is attached only on a full rebind.
      this.layout.setOnClickListener(mCallback);
    }
  }

  private TransactionSearchItemBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    // The 1 declares one observable slot, slot 0, used by setSection.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.layout.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    mCallback = new BindingClickListener(this, 1);
    // Sets only the full-rebind bit and schedules the first binding pass.
    invalidateAll();
  }

}
