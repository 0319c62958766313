/*
 * Binding for the incoming send-money row that resolves its views but applies no data to them.
 * mapBindings fills 18 slots, slot 0 being the root contentLayout and slots 1 to 17 the views
 * listed in sViewsWithIds; the constructor hands them to the superclass and then invalidates.
 * setChatMessage only stores the message, and executeBindings only clears the dirty bits, so every
 * view stays as inflated. The dirty bits still track whether a rebind is pending, and an observed
 * whole-object change on slot 0 would set bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatIncomingSendMoneyMessageBindingImpl extends ChatIncomingSendMoneyMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 17; slot 0 is the root, which has no entry here.
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.chatListRadioButton, 7);
        sViewsWithIds.put(R.id.askForMoneyChatLayout, 8);
        sViewsWithIds.put(R.id.chatAskForMoneyAmount, 9);
        sViewsWithIds.put(R.id.chatMessageSendMoneyDate, 10);
        sViewsWithIds.put(R.id.chatMessageStatusIcon, 11);
        sViewsWithIds.put(R.id.chatAskForMoneyDetailBottomLayout, 12);
        sViewsWithIds.put(R.id.chatAskForMoneyType, 13);
        sViewsWithIds.put(R.id.chatSendMoneyStatusIcon, 14);
        sViewsWithIds.put(R.id.chatSendMoneyStatusText, 15);
        sViewsWithIds.put(R.id.sendMoneyUserInfoText, 16);
        sViewsWithIds.put(R.id.sendMoneyDetailInfoText, 17);
    }
    /**
     * Initial -1 marks everything pending until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChatIncomingSendMoneyMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ChatIncomingSendMoneyMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 1 observable slot; the casts follow the superclass parameter order, for example slot 8
        // becomes cardView and slot 0 becomes contentLayout.
        super(bindingComponent, root, 1
                , (CardView) bindings[8]
                , (MoneyAmountTextView) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (FupsTextView) bindings[13]
                , (FupsCheckBox) bindings[7]
                , (FupsTextView) bindings[10]
                , (IconView) bindings[11]
                , (CircleImageView) bindings[14]
                , (FupsTextView) bindings[15]
                , (Guideline) bindings[2]
                , (Guideline) bindings[6]
                , (Guideline) bindings[3]
                , (Guideline) bindings[5]
                , (Guideline) bindings[1]
                , (Guideline) bindings[4]
                , (FupsTextView) bindings[17]
                , (ConstraintLayout) bindings[0]
                , (FupsTextView) bindings[16]
        );
        // Only the root view's tag is cleared; every other view was resolved through
        // sViewsWithIds.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flags are 0x2, so this returns true until
            // executeBindings sets them to 0.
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
        // requestRebind asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatMessage((ChatMessageDto) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object change, sets 0x1; other field ids return false.
     */
    private boolean onChangeChatMessage(ChatMessageDto chatMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 41 is the only variable accepted; anything else returns false.
        if (41 == variableId) {
            setChatMessage((ChatMessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resetting under the lock makes hasPendingBindings return false afterwards; no view is
        // written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public void setChatMessage(@Nullable ChatMessageDto ChatMessage) {
        // Assigns mMessage only: no observable registration, dirty bit or rebind request follows,
        // so the views do not change when this is called.
        this.mMessage = ChatMessage;
    }
}
