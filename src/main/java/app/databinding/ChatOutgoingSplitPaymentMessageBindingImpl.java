/*
 * Concrete binding for the outgoing split-payment row: it maps the view tree into a 24-slot array,
 * hands the views to the abstract parent, and keeps a small dirty-flag state under the instance
 * lock. The layout has no bound expressions, so the flags only track whether a rebind pass is
 * pending. invalidateAll sets flag 1 and requests a rebind, a change reported for local field 0
 * sets flag 0, and executeBindings simply clears them. setDto stores the message but touches
 * neither the flags nor any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatOutgoingSplitPaymentMessageBindingImpl extends ChatOutgoingSplitPaymentMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every non-root view is found by layout id in slots 1 to 23, and slot 0 is the root, so all
     * 24 slots are filled from this map plus the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.chatListRadioButton, 7);
        sViewsWithIds.put(R.id.chatSplitPaymentGroupChatUserName, 8);
        sViewsWithIds.put(R.id.chatSplitPaymentHeaderLayout, 9);
        sViewsWithIds.put(R.id.sectionHImageTextView, 10);
        sViewsWithIds.put(R.id.chatSplitPaymentTitle, 11);
        sViewsWithIds.put(R.id.chatSplitPaymentAmountValue, 12);
        sViewsWithIds.put(R.id.splitPaymentChatLayout, 13);
        sViewsWithIds.put(R.id.chatSplitPaymentAmount, 14);
        sViewsWithIds.put(R.id.chatSplitPaymentMessageTime, 15);
        sViewsWithIds.put(R.id.chatAskForMoneyDetailBottomLayout, 16);
        sViewsWithIds.put(R.id.chatSplitPaymentForMoneyType, 17);
        sViewsWithIds.put(R.id.splitPaymentWaitingIcon, 18);
        sViewsWithIds.put(R.id.splitPaymentStatusText, 19);
        sViewsWithIds.put(R.id.chatmessageSplitPaymentUserMessage, 20);
        sViewsWithIds.put(R.id.splitPaymentDetailInfoText, 21);
        sViewsWithIds.put(R.id.chatSplitPaymentRejectButton, 22);
        sViewsWithIds.put(R.id.chatSplitPaymentApproveButton, 23);
    }

    private long mDirtyFlags;

    public ChatOutgoingSplitPaymentMessageBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    private ChatOutgoingSplitPaymentMessageBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 1 gives one observable slot. The casts pick views by slot: for
        // example, the chatSplitPaymentApproveButton id at slot 23 becomes actionButton, and the
        // chatSplitPaymentRejectButton id at slot 22 becomes retryButton.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[16], (FupsCheckBox) bindings[7], (MoneyAmountTextView) bindings[14], (FupsTextView) bindings[12], (FupsButton) bindings[23], (FupsTextView) bindings[17], (FupsTextView) bindings[8], (ConstraintLayout) bindings[9], (FupsTextView) bindings[15], (FupsButton) bindings[22], (FupsTextView) bindings[11], (FupsTextView) bindings[20], (ConstraintLayout) bindings[0], (Guideline) bindings[2], (Guideline) bindings[6], (Guideline) bindings[3], (Guideline) bindings[5], (Guideline) bindings[1], (Guideline) bindings[4], (CircleImageView) bindings[10], (CardView) bindings[13], (FupsTextView) bindings[21], (FupsTextView) bindings[19], (CircleImageView) bindings[18]);
        // All bits are set first, then invalidateAll immediately replaces them with 2 before
        // requesting the first rebind.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeDto((ChatMessageDto) object, fieldId);
    }

    private boolean onChangeDto(ChatMessageDto chatMessageDto, int fieldId) {
        // fieldId 0 sets flag 1L and returns true so a rebind is scheduled; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // True while any flag bit remains, that is, between invalidateAll or a reported change
            // and the next executeBindings.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // The layout binds no expressions, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only id 41. The cast throws ClassCastException for a non-ChatMessageDto value,
        // while null passes through.
        if (41 != variableId) {
            return false;
        }
        setDto((ChatMessageDto) variable);
        return true;
    }

    public void setDto(ChatMessageDto dto) {
        // Only stores the message; hasPendingBindings stays unchanged and no rebind is requested.
        this.message = dto;
    }
}
