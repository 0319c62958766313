/*
 * Binds a deleted incoming chat message to its row. setDto or setVariable(41) stores a
 * ChatMessageDto, registers it as observable slot 0, sets dirty bit 0x1 and requests a rebind.
 * When the framework runs executeBindings, the dirty bits are swapped out under the lock and, if
 * either bit is set, the message text goes to titleText and the formatted time to statusText. A
 * whole-object change notification from the registered DTO follows the same path through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatIncomingDeletedMessageBindingImpl extends ChatIncomingDeletedMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 10 come from these ids; slots 0 to 2 are the container and the two text views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 3);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 6);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 7);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 8);
        sViewsWithIds.put(R.id.chatListRadioButton, 9);
        sViewsWithIds.put(R.id.chatMessageTrashIcon, 10);
    }

    // 0x1: message changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ChatIncomingDeletedMessageBindingImpl(DataBindingComponent
     bindingComponent, View root) {
        // 11 is the slot count, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChatIncomingDeletedMessageBindingImpl(DataBindingComponent
     bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable variables; the casts follow the superclass parameter
        // order, so the six guideline parameters receive slots 4, 8, 5, 7, 3 and 6 in that order.
        super(bindingComponent, root, 1
            , (FupsCheckBox) bindings[9]
            , (IconView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (FupsTextView) bindings[1]
            , (Guideline) bindings[4]
            , (Guideline) bindings[8]
            , (Guideline) bindings[5]
            , (Guideline) bindings[7]
            , (Guideline) bindings[3]
            , (Guideline) bindings[6]
            , (FupsTextView) bindings[2]
            );
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so the first executeBindings fills both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned, not ORed: 0x2 alone already passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (41 == variableId) {
            setDto((ChatMessageDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDto(ChatMessageDto Dto) {
        // Registration moves change listening from any previous DTO to this one, so later
        // notifications arrive through onFieldChange.
        updateRegistration(0, Dto);
        this.message = Dto;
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
                return onChangeDto((ChatMessageDto) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDto(ChatMessageDto message, int fieldId) {
        // Only field id 0, a whole-object change, marks the row dirty; per-property notifications
        // return false and cause no rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageFormattedTime = null;
        com.cyvorix.model.chat.ChatMessageDto message2 = message;
        java.lang.String messageText = null;

        // Example: after setDto the flags are 0x1, and 0x1 & 0x3 = 1, so both strings are read;
        // with a null message both stay null and the text views are given null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (message2 != null) {
                    // read message.formattedTime
                    messageFormattedTime = message2.getFormattedTime();
                    // read message.text
                    messageText = message2.getText();
                }
        }
        // Same mask as above, so the text views are written exactly when the values were just
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, messageFormattedTime);

        }
    }
}
