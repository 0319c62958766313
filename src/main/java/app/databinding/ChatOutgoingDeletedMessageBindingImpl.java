/*
 * Concrete binding for the outgoing deleted-message row: it maps the inflated view tree into a
 * view array, passes the array to the abstract parent, and keeps the title text equal to the
 * message's text. Dirty flags guarded by the instance lock record pending work. setMessage and
 * observable changes of the message set flag 0, and invalidateAll sets flag 1. The rebind this
 * requests runs executeBindings, which clears the flags and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatOutgoingDeletedMessageBindingImpl extends ChatOutgoingDeletedMessageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids of untagged views to their slots in the bindings array. Slots 0 and 1 are left
   * for the root container and messageText, which mapBindings finds by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_gdl_topEdge, 2);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_gdl_bottomEdge, 3);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_gdl_horizontal_middleEdge, 4);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_gdl_vertical_middleEdge, 5);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_gdl_startEdge, 6);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_gdl_endEdge, 7);
    sViewsWithIds.put(com.cyvorix.fups.R.id.chatListRadioButton, 8);
    sViewsWithIds.put(com.cyvorix.fups.R.id.chatUserName, 9);
    sViewsWithIds.put(com.cyvorix.fups.R.id.chatMessageTrashIcon, 10);
    sViewsWithIds.put(com.cyvorix.fups.R.id.fups_card_item_time, 11);
  }

  //mDirtyFlags
  private long mDirtyFlags = -1;

  public ChatOutgoingDeletedMessageBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));

  }

  private ChatOutgoingDeletedMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves observable slot 0 for the message. Each cast index must match
    // its slot, for example index 10 holds the view with id chatMessageTrashIcon and index 9 the
    // one with id chatUserName.
    super(bindingComponent, root, 1
        , (FupsCheckBox) bindings[8]
        , (IconView) bindings[10]
        , (FupsTextView) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (FupsTextView) bindings[1]
        , (Guideline) bindings[3]
        , (Guideline) bindings[7]
        , (Guideline) bindings[4]
        , (Guideline) bindings[6]
        , (Guideline) bindings[2]
        , (Guideline) bindings[5]
        , (FupsTextView) bindings[11]
        );
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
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
      // Assigns rather than ORs, so a pending flag 0 is dropped; both flags fall inside the 0x3
      // mask, so the next pass still rebinds.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMessage((ChatMessageDto) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMessage(ChatMessageDto message, int fieldId) {
    // Only fieldId 0 marks the row dirty; any other property id returns false and triggers no
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Only id 41 is handled; other ids return false, telling the caller the variable is not in
      // this layout.
      if (41 == variableId ) {
        setMessage((ChatMessageDto) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String messageText = null;
    ChatMessageDto message = this.message;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the text is
    // read. A null message leaves messageText null, which clears the title.
    if ((dirtyFlags & 0x3L) != 0) {

      if (message != null) {
        // read message.text
        messageText = message.getText();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, messageText);
    }
  }
  // setters
  public void setMessage(ChatMessageDto message) {
    // Registering slot 0 first makes later changes of this message reach onFieldChange.
    updateRegistration(0, message);
    this.message = message;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  // dirty flag
  /* flag mapping
      flag 0 (0x1L): message
      flag 1 (0x2L): null
    flag mapping end*/
}
