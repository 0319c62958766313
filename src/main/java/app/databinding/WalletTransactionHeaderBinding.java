/*
 * Binds a ContactItemSection to a wallet transaction header. The avatar gets the section's image
 * source and title, the name text gets the title, and the action button shows only when the
 * section asks for a cancel button. Observed property changes set specific bits in dirtyFlags, so
 * executeBindings refreshes only the views they affect. The root layout gets a
 * BindingClickListener built around this binding, and onClick passes the clicked view and the
 * current section to the handler when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.callback.BindingClickListener;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.viewmodel.contact.ContactItemSection;
import com.cyvorix.handler.base.HandlerInterface;

public class WalletTransactionHeaderBinding extends ContactItemBinding implements BindingClickListener.ClickHandler {
  /**
   * There are no included layouts; only view slot 4 is looked up by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private final View.OnClickListener clickListener;

  // bit set of the bindings that still have to be evaluated
  private long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.walletTransactionPageHeaderProfileRelLay, 4);
  }

  public WalletTransactionHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 is the root, 1 the avatar, 2 the name text, 3 the action button and 4 the
    // id-only layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  // field id 0 means that every property of the observed object changed
  private boolean onSectionChanged(ContactItemSection contactItemSection, int fieldId) {
    // Field id 0 sets 0x1, which is in every section mask. 82 sets 0x4, which reaches only the
    // image source mask 0x15, and 141 sets 0x8, which reaches only the cancel button mask 0x19.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 82) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 141) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public void setSection(ContactItemSection contactItemSection) {
    // Slot 0 is the only observed slot, so every section change comes through onSectionChanged.
    updateRegistration(0, contactItemSection);
    this.contactItemSection = contactItemSection;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  public void setHandler(HandlerInterface handler) {
    // The handler is not observed. Its bit 0x2 is in no mask of executeBindings, because onClick
    // reads the field when the click happens.
    this.handler = handler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(66);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is handled; any other slot returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onSectionChanged((ContactItemSection) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (41 == variableId) {
      setSection((ContactItemSection) variable);
    }
    else if (66 == variableId) {
      setHandler((HandlerInterface) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    // There are no included bindings, so only the own flags count.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int localFieldId, View callbackArg_0) {

    // Section and handler are read at click time, so a setter call takes effect without a rebind.
    // The localFieldId argument is not used.
    ContactItemSection section = this.contactItemSection;
        BaseHandlerInterface handler = this.handler;
        boolean handlerHandleItemClick = false;



            // read handler != null
            handlerHandleItemClick = (handler != null);
    // With no handler the click is ignored, and the section passed on may be null.
    if (handlerHandleItemClick) {



            handler.onItemClick(callbackArg_0, section);

    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every mask below, and it is the only bit that attaches the click listener.
        dirtyFlags = 0x10L;
    }
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so bits set during the pass survive to the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContactItemSection section = this.contactItemSection;
    java.lang.String sectionPrimaryTitle = null;
    java.lang.String sectionPrimarySource = null;
    boolean sectionShowCancelButton = false;
    int sectionShowCancelButtonViewVisible = 0;
    // 0x1d joins 0x10, 0x8, 0x4 and 0x1, so a handler-only change (0x2) skips everything. Example:
    // property 141 alone gives 0x8, which matches 0x19 but not 0x15 or 0x11, so only the action
    // button's visibility is recomputed.
    if ((dirtyFlags & 0x1dL) != 0) {


      if ((dirtyFlags & 0x15L) != 0) {
        if (section != null) {
          // read section.primarySource
          sectionPrimarySource = section.getPrimarySource();
        }
      }
      if ((dirtyFlags & 0x19L) != 0) {
        if (section != null) {
          // read section.showCancelButton
          sectionShowCancelButton = section.isShowCancelButton();
        }
        // A null section leaves showCancelButton false, which hides the button.
        if (sectionShowCancelButton) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }


        // read section.showCancelButton ? View.VISIBLE : View.GONE
        sectionShowCancelButtonViewVisible = ((sectionShowCancelButton) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x11L) != 0) {
        if (section != null) {
          // read section.primaryTitle
          sectionPrimaryTitle = section.getPrimaryTitle();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.actionButton.setVisibility(sectionShowCancelButtonViewVisible);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      CircleImageViewBindings.setImageUrl(this.avatarImage, sectionPrimarySource);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      // The title goes both to the avatar, through CircleImageViewBindings, and to the name text.
      CircleImageViewBindings.setText(this.avatarImage, sectionPrimaryTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, sectionPrimaryTitle);
    }
    // Only a full invalidate matches, so the listener is attached on the first pass and again only
    // after invalidateAll.
    if ((dirtyFlags & 0x10L) != 0) {

      this.rootLayout.setOnClickListener(clickListener);
    }
  }

  private WalletTransactionHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 matches the single observed slot 0.
    super(bindingComponent, root, 1
        , (com.cyvorix.fups.core.view.button.IconButton) bindings[3]
        , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        );
    this.actionButton.setTag(null);
    this.avatarImage.setTag(null);
    this.nameText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This binding is the listener's click handler, with local id 1. The listener is created
    // before invalidateAll, so it exists when the first pass attaches it.
    this.clickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }
}
