/*
 * Binds one bill-payment institution row to a BillPaymentMenuItemSection: the title key drives a
 * text style, the icon and image sources drive a CircleImageView, and a click on titleText
 * forwards to the section's onViewClick callback. setSection registers the section as observed
 * field 0, sets a dirty bit and requests a rebind. onFieldChange sets further bits when the
 * section reports changes. executeBindings snapshots and clears the bits and reapplies only the
 * views those bits cover. The click handler reads the current section at click time, so the
 * listener need not be rebound when the section changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;

import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.poko.recyclerview.item.BillPaymentMenuItemSection;

import app.callback.BindingClickListener;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public class BillPaymentInstitutionItemBinding extends BillPaymentMenuItemBinding implements BindingClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_bill_payment_institution_gdl_topEdge, 3);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_bill_payment_institution_gdl_bottomEdge, 4);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_bill_payment_institution_gdl_startEdge, 5);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_bill_payment_institution_gdl_endEdge, 6);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_bill_payment_institution_iv_action, 7);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_bill_payment_institution_separator, 8);
  }

  // listeners
  private final View.OnClickListener mCallback;

  //mDirtyFlags
  private long mDirtyFlags = -1;

  public BillPaymentInstitutionItemBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

  }

  private BillPaymentInstitutionItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (FupsTextView) bindings[2]
        , (Guideline) bindings[4]
        , (Guideline) bindings[6]
        , (Guideline) bindings[5]
        , (Guideline) bindings[3]
        , (IconView) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[8]
        , (CircleImageView) bindings[1]
        );
    this.titleText.setTag(null);
    this.str.setTag(null);
    this.avatarImage.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Apart from the initial all-ones value, only this sets bit 0x4, so the click listener is
      // attached on the pass after invalidateAll and not again on later section updates.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the section registered in setSection. No other slot is registered, so
        // other ids fall through to false.
        return onChangeSection((BillPaymentMenuItemSection) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSection(BillPaymentMenuItemSection section, int fieldId) {
    // Field id 0 sets the same bit as setSection, 0x1, which refreshes every section-derived view.
    // Id 164 sets only 0x2, the title-key bit. Returning true tells the superclass that a rebind
    // is needed.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    else if (fieldId == 164) {
      synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Id 41 is the section variable. Any other id returns false, so the caller can tell the
      // variable was not accepted.
      if (41 == variableId ) {
        setSection((BillPaymentMenuItemSection) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock, so a change that arrives while the views are
    // being updated sets bits again for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String sectionImageSource = null;
    String sectionTitleKey = null;
    String sectionIconSource = null;
    BillPaymentMenuItemSection section = this.section;

    // Example: a title-key change alone gives flags 0x2. This matches 0x7, so the text style is
    // reapplied, but it misses 0x5 and 0x4, so the image and the listener are left as they were.
    // The first pass, with 0x4, matches every branch.
    if ((dirtyFlags & 0x7L) != 0) {

      // Icon and image are read only when bit 0x1 or 0x4 is set. With a null section all three
      // values stay null, and the views are still updated with null.
      if ((dirtyFlags & 0x5L) != 0 && section != null) {
        // read section.iconSource
        sectionIconSource = section.getIconSource();
        // read section.imageSource
        sectionImageSource = section.getImageSource();
      }
      if (section != null) {
        // read section.titleKey
        sectionTitleKey = section.getTitleKey();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      FupsTextViewBindings.applyTextStyle(this.avatarImage, sectionTitleKey, 0,0
      ,0,0 ,0,0
      ,0f,
      0f,0f,
      false,false,false, false);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.titleText.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      CircleImageViewBindings.setText(this.str, sectionIconSource);
      CircleImageViewBindings.setImageUrl(this.str, sectionImageSource);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int viewId, View callbackArg_0) {
    boolean sectionNotNull = false;
    BillPaymentMenuItemSection section = this.section;
    DataTransferObject sectionCasted = null;
    Function2<View, DataTransferObject, Unit> sectionOnViewClick= null;

    sectionNotNull = (section) != (null);
    if (sectionNotNull) {
      sectionCasted = (DataTransferObject)(section);
      sectionOnViewClick = section.getOnViewClick();
    }


    // The callback runs only when both the section and its onViewClick are non-null. It receives
    // the clicked view and the section cast to DataTransferObject; viewId is not used.
    boolean sectionOnViewClickNotNull = (sectionOnViewClick) != (null);
    if (sectionOnViewClickNotNull) {sectionOnViewClick.invoke(callbackArg_0, sectionCasted);}
  }
  // setters
  public void setSection(BillPaymentMenuItemSection section) {
    // Moves observation from any previous section to the new one before storing it, so changes on
    // the old object no longer mark this binding dirty.
    updateRegistration(0, section);
    this.section = section;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 41, then schedules a rebind. The views change only when
    // executeBindings runs.
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): section
      flag 1 (0x2L): section.titleKey
      flag 2 (0x4L): null
    flag mapping end*/
}
