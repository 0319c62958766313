/*
 * Binds a chat message layout that shows a split-payment card to a ChatMessageDto. The constructor
 * finds the layout's views, passes them in typed form to ChatMessageBinding, and then marks every
 * binding dirty. setDto, or setVariable with id 41, stores the message, starts observing it and
 * sets dirty bit 0x1. A whole-object change on the observed DTO also sets that bit.
 * executeBindings later takes and clears the flags, then writes the DTO's status icon text into
 * iconView; mDirtyFlags is only read or written while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.model.chat.ChatMessageDto;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChatSplitPaymentBinding  extends ChatMessageBinding  {

    /**
     * No included sub-layouts; mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills; slots 0 and 1 are not
     * listed here, and the constructor reads them as the root layout and the icon view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 2);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 3);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 6);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 7);
        sViewsWithIds.put(R.id.chatListRadioButton, 8);
        sViewsWithIds.put(R.id.splitPaymentChatLayout, 9);
        sViewsWithIds.put(R.id.sectionHImageTextView, 10);
        sViewsWithIds.put(R.id.chatSplitPaymentTitle, 11);
        sViewsWithIds.put(R.id.chatSplitPaymentAmountValue, 12);
        sViewsWithIds.put(R.id.chatSplitPaymentProgress, 13);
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

    /**
     * Starts with every bit set, so the binding reports pending work until the first
     * executeBindings clears it; the constructor's invalidateAll replaces it with 2 right away.
     */
    private long mDirtyFlags = -1L;

    public ChatSplitPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the slot count: the highest id slot above is 25, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ChatSplitPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the one setDto registers the DTO
        // in.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[8]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[17]
            , (android.widget.ProgressBar) bindings[13]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[14]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[15]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[11]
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
        // These views were found through their tags, which are cleared once the references are
        // held.
        this.iconView.setTag(null);
        this.bubbleLayout.setTag(null);
        // Links the root view to this binding so the library can look the binding up from the
        // view.
        setRootTag(root);
        // Schedules a first pass, so iconView gets its text even before any DTO is set (null text
        // in that case).
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters and change callbacks write the flags under the same lock, so the check sees a
        // consistent value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing: bit 0x2 means rebind everything, and
                // executeBindings tests mask 0x3, so it covers the DTO bit as well.
                mDirtyFlags = 2L;
        }
                requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 41 is the only variable this binding takes; any other id returns false so the caller
        // knows it was not consumed.
        boolean variableSet = true;
        if (41 == variableId) {
            setDto((ChatMessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDto(@Nullable ChatMessageDto Dto) {
        // Registers the new DTO as observed field 0, so its change events reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Dto);
        // message is the superclass field that executeBindings reads.
        this.message = Dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        // The rebind is requested, not run, so several setter calls before the next frame end in
        // one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 was registered, so no other slot can report a change.
        switch (localFieldId) {
            case 0 :
                return onChangeDto((ChatMessageDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDto(ChatMessageDto Dto, int fieldId) {
        // Field id 0 is the whole-object change; changes to single properties return false and do
        // not trigger a rebind.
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
        // Flags are copied and zeroed under the lock; a change that lands during the pass sets
        // fresh bits and leads to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dtoGetStatusIconText = null;
        java.lang.String dtoStatusIconText = null;
        ChatMessageDto dto = message;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null DTO leaves the text null, and null is what gets passed to iconView.
                if (dto != null) {
                    // read dto.statusIconText
                    dtoGetStatusIconText = dto.getStatusIconText();
                }


                // read dto.statusIconText
                dtoStatusIconText = dtoGetStatusIconText;
        }
        // Example: after only setDto, flags are 0x1 and 0x1 & 0x3 is 1, so the text is written;
        // after invalidateAll, flags are 0x2 and it is written as well.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.iconView, dtoStatusIconText);
        }
    }
}
