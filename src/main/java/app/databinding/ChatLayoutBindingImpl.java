/*
 * Connects the chat layout to its TextHintSection view model and keeps the message input's hint in
 * step with it. The constructor gathers the layout's views into an array, hands them to the
 * parent's fields and schedules a first pass. Pending work is a bit mask, mDirtyFlags, guarded by
 * synchronizing on the instance: setViewModel sets 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the mask, then copies the view model's hint into the input when either bit is
 * set. No fields are observed, so only a new view model or a full invalidation refreshes the hint.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.stfalcon.chatkit.messages.MessagesList;

import com.cyvorix.fups.core.viewmodel.text.TextHintSection;

public class ChatLayoutBindingImpl extends ChatLayoutBinding  {
    /**
     * No other layouts are included, so no nested bindings are created.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are not
     * listed here and are found by tag instead; slot 1 becomes the message input, whose tag the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.messagesList, 2);
        sViewsWithIds.put(R.id.chatFooterLayout, 3);
        sViewsWithIds.put(R.id.parentMessageLayout, 4);
        sViewsWithIds.put(R.id.parentMessageSplitView, 5);
        sViewsWithIds.put(R.id.chatParentMessageUserName, 6);
        sViewsWithIds.put(R.id.chatParentMessageText, 7);
        sViewsWithIds.put(R.id.parentMessageClose, 8);
        sViewsWithIds.put(R.id.yourAreNotAGroupMemberTextField, 9);
        sViewsWithIds.put(R.id.chatMessageInputLayout, 10);
        sViewsWithIds.put(R.id.chatFinancialOperationsButton, 11);
        sViewsWithIds.put(R.id.chatSendMessageButtonLayout, 12);
        sViewsWithIds.put(R.id.chatSendMessageButton, 13);
        sViewsWithIds.put(R.id.chatDeleteMenuLayout, 14);
        sViewsWithIds.put(R.id.chatListDeleteAllButton, 15);
        sViewsWithIds.put(R.id.chatListForwardAllButton, 16);
        sViewsWithIds.put(R.id.chatListCancelEditButton, 17);
        sViewsWithIds.put(R.id.chatListDeleteMessageCountLabel, 18);
        sViewsWithIds.put(R.id.chatPopupContainerRootLayout, 19);
        sViewsWithIds.put(R.id.chatPopupLayout, 20);
        sViewsWithIds.put(R.id.chatMessageSnapImageView, 21);
        sViewsWithIds.put(R.id.chatMenuCardView, 22);
        sViewsWithIds.put(R.id.chatPopupMenuRecylerView, 23);
        sViewsWithIds.put(R.id.chatScrollDownButtonLayout, 24);
        sViewsWithIds.put(R.id.chatScrollDownButton, 25);
        sViewsWithIds.put(R.id.chatListCountOfNewMessages, 26);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 27 slots, one more than the highest index, 26, in sViewsWithIds, then passes
        // the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ChatLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. Each cast reads an array slot by index, so the view
        // in that slot must have the cast type or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[14]
                , (IconButton) bindings[11]
                , (ConstraintLayout) bindings[3]
                , (IconButton) bindings[17]
                , (FupsTextView) bindings[26]
                , (IconButton) bindings[15]
                , (FupsTextView) bindings[18]
                , (IconButton) bindings[16]
                , (CardView) bindings[22]
                , (EditText) bindings[1]
                , (ConstraintLayout) bindings[10]
                , (AppCompatImageView) bindings[21]
                , (FupsTextView) bindings[7]
                , (FupsTextView) bindings[6]
                , (FrameLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (RecyclerView) bindings[23]
                , (RelativeLayout) bindings[0]
                , (IconView) bindings[25]
                , (ConstraintLayout) bindings[24]
                , (FupsButton) bindings[13]
                , (ConstraintLayout) bindings[12]
                , (MessagesList) bindings[2]
                , (CircleImageView) bindings[8]
                , (ConstraintLayout) bindings[4]
                , (View) bindings[5]
                , (FupsTextView) bindings[9]
                );
        // Clears the tags that were used for lookup; setRootTag then records this binding on the
        // root so it can be found from that view later.
        this.chatMessageInput.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Forces the first pass so the hint is applied even if no view model is ever set; in that
        // case the hint becomes null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters use, so a bit set on another thread is
        // seen.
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
            // Replaces the mask with 0x2 rather than adding to it. Bits set earlier are dropped
            // because 0x2 already makes executeBindings refresh everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 41 is accepted and routed to setViewModel. Any other id returns false,
        // telling the caller the layout has no such variable, and the value is ignored.
        if (41 == variableId) {
            setViewModel((TextHintSection) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TextHintSection ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model. It adds to any other pending bits until the next
            // pass clears them.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that variable 41 changed, then schedules a pass that will run
        // executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the mask in one locked step. A change arriving during
            // the pass therefore sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHint = null;
        TextHintSection viewModel = mViewModel;

        // Mask 0x3 covers both 0x1 (new view model) and 0x2 (invalidateAll). For example, right
        // after construction the mask is 0x2, and 0x2 & 0x3 = 0x2, so the hint is read. A mask of
        // 0 skips the block and leaves the hint as it was.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no view model the hint stays null.
            if (viewModel != null) {
                viewModelHint = viewModel.getHint();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask, so a null hint is written too, which removes any hint
            // shown before.
            this.chatMessageInput.setHint(viewModelHint);
        }
    }
}
