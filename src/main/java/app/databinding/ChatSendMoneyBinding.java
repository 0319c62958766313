/*
 * Binds a chat message DTO to a send-money chat row using the data binding library. The public
 * constructor collects the row's views into a 19-slot array and passes them to the superclass. The
 * DTO arrives through setVariable or setDto, which observe it, set a dirty bit and request a
 * rebind. When the framework calls executeBindings, that method takes the flags and writes the
 * message's formatted time into tvMessage. The shared state is the dirtyFlags field, read and
 * written only under the object lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the send-money chat row. Only the message DTO is bound, and tvMessage is the only
 * view that gets a value from it.
 */
public class ChatSendMoneyBinding extends app.databinding.ChatOutgoingSendMoneyMessageBinding  {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These are views that have an id but no binding expression, keyed to their slots in the
        // 19-entry bindings array. Slots 0 and 1 (contentContainer and tvMessage) are found by tag
        // instead, so their tags are cleared after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyTopEdge, 2);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyBottomEdge, 3);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyHorizontalMiddleEdge, 4);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyVerticalMiddleEdge, 5);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyStartEdge, 6);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyEndEdge, 7);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatListRadioButton, 8);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatAskForMoneyGroupChatUserName, 9);
        sViewsWithIds.put(com.cyvorix.fups.R.id.askForMoneyChatLayout, 10);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatAskForMoneyAmount, 11);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatAskForMoneyDetailBottomLayout, 12);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatAskForMoneyType, 13);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatSendMoneyStatusIcon, 14);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatSendMoneyStatusText, 15);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyUserInfoText, 16);
        sViewsWithIds.put(com.cyvorix.fups.R.id.sendMoneyDetailInfoText, 17);
        sViewsWithIds.put(com.cyvorix.fups.R.id.chatMessageSendMoneyDate, 18);
    }

    public ChatSendMoneyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 19 is the highest slot index used, 18 for chatMessageSendMoneyDate, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ChatSendMoneyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects the superclass tracks, matching the single
        // local field id 0 used by setDto and onFieldChange. The casts must follow the superclass
        // constructor's parameter order, and each index must match its slot from sViewsWithIds or
        // the tag lookup.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[10]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (com.cyvorix.fups.core.view.input.MoneyAmountTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[9]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[13]
            , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[8]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[18]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[14]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.tvMessage.setTag(null);
        this.contentContainer.setTag(null);
        // The root tag is set before invalidateAll, so the first pass of executeBindings can write
        // tvMessage even if no DTO has been set yet.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing them in, which drops a pending 0x1.
                // Both bits pass the same 0x3 mask, so 0x2 alone is enough to rebind tvMessage.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because setDto and onChangeDto write dirtyFlags while executeBindings
        // reads and clears it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 41 is accepted, the same id notified in setDto. Any other id returns
        // false.
        if (41 == variableId) {
            setDto((com.cyvorix.model.chat.ChatMessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDto(com.cyvorix.model.chat.ChatMessageDto Dto) {
        // This registers the DTO as observable slot 0, which is the slot onFieldChange switches on
        // to reach onChangeDto.
        updateRegistration(0, Dto);
        // executeBindings reads mMessage to get the value, so it must be stored before requesting
        // the rebind.
        this.mMessage = Dto;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is only one local field id, 0. Any other id returns false, and the binding is not
        // marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDto((com.cyvorix.model.chat.ChatMessageDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDto(com.cyvorix.model.chat.ChatMessageDto Dto, int fieldId) {
        // Only a whole-object notification (field id 0) marks the DTO dirty. Notifications for
        // single properties return false and leave tvMessage as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A change that arrives
            // while binding runs then sets new bits and causes another pass, instead of being
            // cleared with this one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMessageGetFormattedTime = null;
        // The field is read once into a local, so the whole pass uses the same message even if
        // setDto runs at the same time.
        com.cyvorix.model.chat.ChatMessageDto message = this.mMessage;

        // 0x3 means the DTO changed (0x1) or a full rebind (0x2) is pending. With a null message
        // the time stays null, and tvMessage is set with null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (message != null) {
                    // read message.formattedTime
                    androidxDatabindingViewDataBindingSafeUnboxMessageGetFormattedTime = message.getFormattedTime();
                }
        }
        // After only setDto, dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so the text is
        // set. With flags of 0 the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, androidxDatabindingViewDataBindingSafeUnboxMessageGetFormattedTime);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dto
        flag 1 (0x2L): null
    flag mapping end*/
}
