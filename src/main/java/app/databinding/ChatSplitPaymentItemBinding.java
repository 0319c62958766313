/*
 * Binds a chat split-payment item layout to one chat message object. The constructor maps the
 * inflated views into a 26-slot array and passes them to the superclass fields. The message's
 * status icon text is the only value pushed into the views. Setting the message or invalidating
 * sets bits in a dirty mask. When the framework later runs executeBindings, it snapshots and
 * clears that mask and rewrites the icon text if either bit was set.
 */
package app.databinding;

import android.view.View;

import com.cyvorix.fups.R;

public class ChatSplitPaymentItemBinding extends ChatIncomingShareWalletMessageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slot in the bindings array; slots 0 and 1 have no entry here,
     * so mapBindings fills those two views from their binding tags instead of by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 2);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 3);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 6);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 7);
        sViewsWithIds.put(R.id.chatListRadioButton, 8);
        sViewsWithIds.put(R.id.splitPaymentChatLayout, 9);
        sViewsWithIds.put(R.id.sectionHImageTextView, 10);
        sViewsWithIds.put(R.id.chatSplitPaymentAmountTitle, 11);
        sViewsWithIds.put(R.id.chatSplitPaymentAmountValue, 12);
        sViewsWithIds.put(R.id.chatShareWalletProgress, 13);
        sViewsWithIds.put(R.id.chatSplitPaymentProgressTitle, 14);
        sViewsWithIds.put(R.id.chatSplitPaymentProgressValueTitle, 15);
        sViewsWithIds.put(R.id.chatSplitPaymentDetailBottomLayout, 16);
        sViewsWithIds.put(R.id.chatSplitPaymentForMoneyType, 17);
        sViewsWithIds.put(R.id.splitPaymentApprovedIcon, 18);
        sViewsWithIds.put(R.id.splitPaymentApprovedText, 19);
        sViewsWithIds.put(R.id.splitPaymentWaitingIcon, 20);
        sViewsWithIds.put(R.id.splitPaymentWaitingText, 21);
        sViewsWithIds.put(R.id.splitPaymentRejectIcon, 22);
        sViewsWithIds.put(R.id.splitPaymentRejectText, 23);
        sViewsWithIds.put(R.id.splitPaymentDetailButton, 24);
        sViewsWithIds.put(R.id.splitPaymentMessageTime, 25);
    }

    // variables
    private long mDirtyFlags = -1L;

    public ChatSplitPaymentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count: the root at 0, the icon at 1 and the 24 id-mapped views at 2
        // through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ChatSplitPaymentItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single registration slot, matching slot 0 used for the chat message;
        // each cast must match the view type the layout holds at that index or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[8]
                , (com.cyvorix.fups.core.view.view.IconView) bindings[1]
                , (android.widget.ProgressBar) bindings[13]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[11]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[17]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[14]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[10]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[18]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[24]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[25]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[22]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[23]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[20]
                , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[21]
        );
        // Clears the tags that mapBindings used to locate these views; setRootTag then attaches
        // this binding to the root view.
        this.statusIcon.setTag(null);
        this.bubbleLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the icon text is written even before any message is
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks a new or changed message and bit 0x2 a full invalidation; replacing
            // the mask with 0x2 still falls inside the 0x3 test in executeBindings, so the icon
            // text is rewritten even with no message set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the variable id this layout uses for the chat message; any other id returns false
        // so the caller knows the variable does not belong here.
        if (41 == variableId) {
            setChatMessage((com.cyvorix.model.chat.ChatMessageDto) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the registration made in setChatMessage, and no other slot
                // exists since the constructor declared one.
                return onChatMessageChange((com.cyvorix.model.chat.ChatMessageDto) object, fieldId);
        }
        return false;
    }


    private boolean onChatMessageChange(com.cyvorix.model.chat.ChatMessageDto chatMessage, int fieldId) {
        // Field id 0 signals that the whole object changed; a notification for a single named
        // property falls through and returns false, leaving the mask untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }



    public void setChatMessage(com.cyvorix.model.chat.ChatMessageDto ChatMessage) {
        // Moves the change listener from the previous message to this one, or drops it for null,
        // so notifications from an old message no longer reach onChatMessageChange.
        updateRegistration(0, ChatMessage);
        this.chatMessage = ChatMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 41 changed, then asks the framework to
        // schedule executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step means a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        java.lang.String iChatMessageStatusIconText = null;
        // variable values
        com.cyvorix.model.chat.ChatMessageDto ChatMessage = chatMessage;

        // With a null message the text stays null, so the icon text is cleared rather than left
        // over from an earlier message.
        if (((dirtyFlags & 0x3L) != 0) && (ChatMessage != null)) {
            // read ChatMessage.statusIconText
            iChatMessageStatusIconText = ChatMessage.getStatusIconText();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusIcon, iChatMessageStatusIconText);
        }
    }

}
