/*
 * Connects a chat message layout's views to a ChatMessageDto variable. The constructor locates the
 * views by id, passes them to the superclass, tags the root and marks everything dirty. A message
 * arrives through setVariable with id 41 or through setChatMessage. A change notification on the
 * object observed in slot 0 sets bit 0x1, and invalidateAll sets bit 0x2 and requests a rebind.
 * executeBindings resets the flags, and those flags are exactly what hasPendingBindings reports
 * on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatAskForMoneyItemBinding extends ChatIncomingAskForMoneyMessageBinding 
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root. The
        // ids fill slots 1 to 17, which is why the constructor asks for 18 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.chatListRadioButton, 7);
        sViewsWithIds.put(R.id.askForMoneyChatLayout, 8);
        sViewsWithIds.put(R.id.chatAskForMoneyAmount, 9);
        sViewsWithIds.put(R.id.chatmessageAskForMoneyTime, 10);
        sViewsWithIds.put(R.id.chatMessageStatusIcon, 11);
        sViewsWithIds.put(R.id.chatAskForMoneyDetailBottomLayout, 12);
        sViewsWithIds.put(R.id.chatAskForMoneyType, 13);
        sViewsWithIds.put(R.id.chatAskForMoneyStatusIcon, 14);
        sViewsWithIds.put(R.id.chatAskForMoneyStatusText, 15);
        sViewsWithIds.put(R.id.chatmessageAskForMoneyUserMessage, 16);
        sViewsWithIds.put(R.id.askForMoneyDetailInfoText, 17);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x2, and any
     * nonzero value means a bind is pending.
     */
    private long dirtyFlags = -1L;

    public ChatAskForMoneyItemBinding(DataBindingComponent bindingComponent,View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    
    private ChatAskForMoneyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 is the number of observable slots. Each cast picks a slot from the mapping above:
        // for example, chatAskForMoneyAmount was put at 9, so bindings[9] becomes the
        // MoneyAmountTextView argument. Argument order must follow the superclass constructor.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[17]
            , (com.cyvorix.fups.core.view.input.MoneyAmountTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[14]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[15]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[13]
            , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[7]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[11]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[10]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
       );
        // Clears the tag the view-mapping step used to find the root layout, then records this
        // binding on the root view so it can be fetched from the view later.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        // Flags are touched only under this object's lock, so a bit set by a change callback is
        // not lost against the reset in executeBindings.
        synchronized(this) 
        {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) 
        {
            if (dirtyFlags != 0) 
            {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only variable id 41 is handled. A value that is not a ChatMessageDto throws
        // ClassCastException at the cast, and any other id returns false so the caller knows this
        // layout has no such variable.
        if (41 == variableId) 
        {
            setChatMessage((com.cyvorix.model.chat.ChatMessageDto) variable);
        }
        else 
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) 
        {
            case 0:
                // Slot 0 is the only slot declared by the constructor's count of 1.
                return onChatMessageChanged((com.cyvorix.model.chat.ChatMessageDto) object, fieldId);
        }
        return false;
    }

    private boolean onChatMessageChanged(ChatMessageDto ChatMessage, int fieldId) {
        // Field id 0 is the whole-object notification; a notification for a single property
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    
               public  void setChatMessage(com.cyvorix.model.chat.ChatMessageDto ChatMessage) 
               {
                  // Writes the message into the inherited mMessage field; this call sets no dirty
                  // bit and registers nothing in slot 0.
                  this.mMessage = ChatMessage;
               }
              

    @Override
    protected void executeBindings()
    {
        synchronized(this) 
        {
            // Resetting to zero under the lock ends the pending state; no view is written in this
            // pass.
            dirtyFlags = 0;
        }
    }
}
