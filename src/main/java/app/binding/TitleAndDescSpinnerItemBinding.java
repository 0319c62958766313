/*
 * Binds a CheckboxSpinnerItemSection to a row holding a check box and two text views, and routes
 * row clicks to the section's didSelectEvent. The section is registered as local field 0, and its
 * changes set dirty bits that executeBindings consumes to refresh the checked state and texts. The
 * check box is two-way: user toggles flow through mCheckedListener into section.setSelected.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.callback.BindingClickListener;

public class TitleAndDescSpinnerItemBinding extends CheckboxSpinnerItemBinding implements BindingClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Only the divider needs an id entry, at slot 4. mapBindings fills slots 0 to 4, hence the
    // count of 5 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sectionCheckboxTitleAndDescItemDivider, 4);
  }

  private final ConstraintLayout mRoot;
  private final View.OnClickListener mCallback;
  // writes the check box state back to section.selected
  private InverseBindingListener mCheckedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        // Pushes the box's new state to the current section; with no section the toggle is
        // dropped. If the section then reports BR.selected, bit 0x2 leads to setChecked with the
        // value just written.
        boolean checkBoxChecked = checkBox.isChecked();
        CheckboxSpinnerItemSection section = TitleAndDescSpinnerItemBinding.this.section;

        if (section != null) {
          section.setSelected(checkBoxChecked);
        }
    }
  };

  /**
   * Bits: 0x1 is the whole section, 0x2 selected and 0x4 invalidateAll. -1 keeps everything dirty
   * until the constructor's invalidateAll sets 0x4.
   */
  private long mDirtyFlags = -1L;

  public TitleAndDescSpinnerItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Only _all and selected are tracked. Changes to other section properties return false and cause
   * no rebind.
   */
  private boolean onChangeSection(final CheckboxSpinnerItemSection Section, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.selected) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSection((CheckboxSpinnerItemSection) object, fieldId);
        }
    return false;
  }

  /**
   * Moves local field 0 to the new section, so the old one's changes stop reaching
   * onChangeSection. Bit 0x1 then refreshes texts and checked state.
   */
  public void setSection(@Nullable final CheckboxSpinnerItemSection Section) {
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
      setSection((CheckboxSpinnerItemSection) variable);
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

  /**
   * The callback id is not examined; mCallback, built with id 1, is the only callback. The clicked
   * view and the section go to didSelectEvent, and nothing runs if the section or its event is
   * null.
   */
  @Override
  public final void onClick(final int callbackArg_0, final View callbackArg_1) {
      // localize variables for thread safety
      final CheckboxSpinnerItemSection section = this.section;

      boolean sectionJavaLangObjectNull = false;

      sectionJavaLangObjectNull = (section) != (null);
      if (sectionJavaLangObjectNull) {

          // read section?.didSelectEvent
        final Function2<View, DataTransferObject, Unit> sectionDidSelectEvent = section.getDidSelectEvent();
        if (sectionDidSelectEvent != null) {

            sectionDidSelectEvent.invoke(callbackArg_1, section);
        }
      }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String sectionText = null;
    boolean sectionIsSelected = false;
    String sectionDesc = null;

    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CheckboxSpinnerItemSection section = this.section;

    // 0x7 is any bit. All three refresh the check box, so selected is read here.
    if ((dirtyFlags & 0x7L) != 0) {
      // read section?.selected
      if (section != null) {
        sectionIsSelected = section.isSelected();
      }

      // Texts need 0x1 or 0x4 (mask 0x5), so a selected-only change (0x2) leaves label and
      // subtitle untouched.
      if ((dirtyFlags & 0x5L) != 0 && section != null) {

          // read section?.text and section?.desc
        sectionText = section.getText();
        sectionDesc = section.getDesc();
      }
    }
    // Listeners are attached only on a full invalidation. Swapping sections (0x1) keeps them,
    // since both read this.section when they fire.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mRoot.setOnClickListener(mCallback);
      CompoundButtonBindingAdapter.setListeners(this.checkBox, null, mCheckedListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, sectionIsSelected);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.label, sectionDesc);
      TextViewBindingAdapter.setText(this.subtitle, sectionText);
    }
  }

  private TitleAndDescSpinnerItemBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, 1
        , (FupsCheckBox) bindings[1]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[2]
        );
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.checkBox.setTag(null);
    this.label.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the root listener set under bit 0x4 is this callback rather
    // than null.
    mCallback = new BindingClickListener(this, 1);
    invalidateAll();
  }

}
