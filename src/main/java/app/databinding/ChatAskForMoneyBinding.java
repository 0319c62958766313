/*
 * Fills a chat message layout from one ChatMessageDto: its formatted time, its text and its money
 * amount. setMessage, or setVariable with id 41, stores the message, registers it as observable
 * slot 0 and sets bit 0x1. A change reported for the message as a whole also sets 0x1, and
 * invalidateAll sets 0x2. executeBindings drains the bits, and because both bits share one mask,
 * every pass rewrites all three views. The other views, located through the id table, are only
 * handed to the base class and never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.MoneyAmountTextBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatAskForMoneyBinding extends ChatOutgoingAskForMoneyMessageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the message was set or changed as a whole, and 0x2 means a full rebind.
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static{
        sIncludes = null;
        // Maps each view with an id to its slot in the array from mapBindings, using slots 4 to
        // 19. Slots 0 to 3 are the views found by binding tag. The 20 passed to mapBindings must
        // stay one more than the highest slot, 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 6);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 7);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 8);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 9);
        sViewsWithIds.put(R.id.chatListRadioButton, 10);
        sViewsWithIds.put(R.id.chatAskForMoneyGroupChatUserName, 11);
        sViewsWithIds.put(R.id.askForMoneyChatLayout, 12);
        sViewsWithIds.put(R.id.chatAskForMoneyDetailBottomLayout, 13);
        sViewsWithIds.put(R.id.chatAskForMoneyType, 14);
        sViewsWithIds.put(R.id.chatAskForMoneyStatusIcon, 15);
        sViewsWithIds.put(R.id.chatAskForMoneyStatusText, 16);
        sViewsWithIds.put(R.id.askForMoneyDetailInfoText, 17);
        sViewsWithIds.put(R.id.chatSendMoneyRequestDiscardButton, 18);
        sViewsWithIds.put(R.id.chatSendMoneyRequestApproveButton, 19);
    }
    public ChatAskForMoneyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private boolean onMessageChanged(ChatMessageDto chatMessage, int fieldId) {
        // Only field id 0, a change to the message as a whole, marks the binding dirty. A change
        // reported for any single field returns false and leaves the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags with 0x2 loses nothing, because executeBindings tests only mask
            // 0x3 and 0x2 alone triggers the full update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private  ChatAskForMoneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the guidelines in slots 4 to 9 go in as 5, 9, 6, 8, 4, 7, so moving an id in the table
        // means changing the matching cast here.
        super(bindingComponent, root, 1
            , (CardView) bindings[12]
            , (FupsTextView) bindings[2]
            , (FupsTextView) bindings[17]
            , (FupsTextView) bindings[3]
            , (MoneyAmountTextView) bindings[1]
            , (ConstraintLayout) bindings[13]
            , (FupsTextView) bindings[11]
            , (CircleImageView) bindings[15]
            , (FupsTextView) bindings[16]
            , (FupsTextView) bindings[14]
            , (FupsCheckBox) bindings[10]
            , (FupsButton) bindings[19]
            , (FupsButton) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (Guideline) bindings[5]
            , (Guideline) bindings[9]
            , (Guideline) bindings[6]
            , (Guideline) bindings[8]
            , (Guideline) bindings[4]
            , (Guideline) bindings[7]
            );
        // The views found through their binding tags have those tags cleared once they are stored.
        this.chatAskForMoneyDate.setTag(null);
        this.chatAskForMoneyDetailInfo.setTag(null);
        this.chatSendMoneyRequestAmount.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((ChatMessageDto) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
                    this.setMessage((ChatMessageDto) variable);

        }
        else {
            variableSet = false;
        }
    return variableSet;
    }
    public void setMessage(ChatMessageDto Message) {
        // Registering slot 0 again moves the change listener from any previous message to this
        // one, so only the current message's changes reach onMessageChanged.
        updateRegistration(0, Message);
        this.chatMessage = Message;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 41 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during the pass
            // sets new bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String messageText = null;
        ChatMessageDto chatMessage = this.chatMessage;
        MoneyInterface messageAmount = null;
        String messageDate = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null message, all three values stay null: both text views receive null
                // text and setMoney receives null.
                if (chatMessage != null) {
                    messageText = chatMessage.getText();
                    messageDate = chatMessage.getFormattedTime();
                    messageAmount = chatMessage.getMoney();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setMessage(m), 0x1 & 0x3 is nonzero, so the date, text and amount are
            // all read from m and written in one pass, even if only one of them differs.
            TextViewBindingAdapter.setText(this.chatAskForMoneyDate, messageDate);
            TextViewBindingAdapter.setText(this.chatAskForMoneyDetailInfo, messageText);
            MoneyAmountTextBinding.setMoney(this.chatSendMoneyRequestAmount, messageAmount);
        }
    }
}
