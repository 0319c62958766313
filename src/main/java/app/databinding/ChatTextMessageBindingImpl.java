/*
 * Concrete binding for the chat text-message row. The constructor maps the view tree into a
 * 16-slot array, passes the views to the abstract parent, and clears the tags of the root and the
 * four bound text views. setMessage, observable changes to the message and invalidateAll then set
 * dirty flags under the instance lock and request a rebind. executeBindings snapshots the flags,
 * copies the message's text into nameText, senderText and timeText, and copies its formatted time
 * into dateText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatTextMessageBindingImpl extends ChatTextMessageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 6);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 7);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 8);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 9);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 10);
        sViewsWithIds.put(R.id.chatListRadioButton, 11);
        sViewsWithIds.put(R.id.forwardMessageTitle, 12);
        sViewsWithIds.put(R.id.chatUserName, 13);
        sViewsWithIds.put(R.id.chatParentMessageLayout, 14);
        sViewsWithIds.put(R.id.parentMessageSplitView, 15);
    }

    public ChatTextMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ChatTextMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the message. For example, slot 11,
        // the chatListRadioButton id, becomes selectCheckBox, and slot 15 becomes dividerView.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[13]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
            , (android.view.View) bindings[15]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving the views'
        // tags null.
        this.bubbleLayout.setTag(null);
        this.nameText.setTag(null);
        this.senderText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the pending flags instead of ORing them, leaving only flag 1, which
            // executeBindings() rebinds through its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True from any flag write until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 41 is the only variable handled, the same id setMessage notifies; other ids return
        // false.
        if (41 == variableId) {
            setMessage((ChatMessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(ChatMessageDto Message) {
        // Registering slot 0 before storing the message makes its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Message);
        this.chatMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((ChatMessageDto) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(ChatMessageDto Message, int fieldId) {
        // Only fieldId 0 sets flag 0 and asks for a rebind; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change arriving mid-bind sets
            // new flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageTestA = null;
        com.cyvorix.model.chat.ChatMessageDto message = chatMessage;
        java.lang.String messageDate = null;

        // Mask 0x3 covers flag 0 (message set or its field 0 changed) and flag 1 (the full refresh
        // from invalidateAll). With a null message both strings stay null, and all four text views still
        // receive null.
        if (((dirtyFlags & 0x3L) != 0) && (message != null)) {
            messageTestA = message.getFormattedTime();
            messageDate = message.getText();
        }
        // Example: after setMessage the flags are 0x1, and 0x1 & 0x3 is 1, so nameText, senderText
        // and timeText all receive getText(), and dateText receives getFormattedTime().
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, messageDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderText, messageDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, messageTestA);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Message
        flag 1 (0x2L): null
    flag mapping end*/
}
