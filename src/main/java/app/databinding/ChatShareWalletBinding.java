/*
 * Binds the outgoing share-wallet chat message layout. The constructor resolves 24 view slots from
 * the inflated root, passes them to the parent class in a fixed order, and then schedules a first
 * rebind. A ChatMessageDto can be set as the message variable and observed for changes. A change
 * sets bit 1 of the dirty flags, while invalidateAll sets bit 2. executeBindings only clears the
 * flags and writes nothing to the views. Outside the constructor, the dirty-flag word is read and
 * written under the instance lock.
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

public class ChatShareWalletBinding extends ChatOutgoingShareWalletMessageBinding {

	/**
	 * There are no included layouts, so mapBindings resolves only plain views.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each view id to its slot in the bindings array. Slot 0 is the root and is not listed,
	 * so the listed slots run from 1 to 23 within an array of 24.
	 */
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Bit mask of pending work: 1 when the message reports field 0 changed, 2 after invalidateAll.
	 * Zero means nothing is pending.
	 */
	private long mDirtyFlags;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 1);
		sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 2);
		sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 3);
		sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 4);
		sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 5);
		sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 6);
		sViewsWithIds.put(R.id.chatListRadioButton, 7);
		sViewsWithIds.put(R.id.chatShareWalletUserName, 8);
		sViewsWithIds.put(R.id.chatSplitPaymentHeaderLayout, 9);
		sViewsWithIds.put(R.id.sectionHImageTextView, 10);
		sViewsWithIds.put(R.id.chatShareWalletAmountTitle, 11);
		sViewsWithIds.put(R.id.chatShareWalletAmountValue, 12);
		sViewsWithIds.put(R.id.askForMoneyChatLayout, 13);
		sViewsWithIds.put(R.id.chatShareWalletAmount, 14);
		sViewsWithIds.put(R.id.chatSplitPaymentMessageTime, 15);
		sViewsWithIds.put(R.id.chatAskForMoneyDetailBottomLayout, 16);
		sViewsWithIds.put(R.id.chatShareWalletType, 17);
		sViewsWithIds.put(R.id.splitPaymentWaitingIcon, 18);
		sViewsWithIds.put(R.id.splitPaymentStatusText, 19);
		sViewsWithIds.put(R.id.chatmessageSplitPaymentUserMessage, 20);
		sViewsWithIds.put(R.id.chatMessageShareWalletInfoTitle, 21);
		sViewsWithIds.put(R.id.chatShareWalletDiscardButton, 22);
		sViewsWithIds.put(R.id.chatShareWalletApproveButton, 23);
	}

	public ChatShareWalletBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 24 must exceed the highest slot, 23, so that the last view has a place
        // to be stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}

	private ChatShareWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 tells the parent there is one observable local field, numbered 0, which
		// onFieldChange handles. Argument order must match the parent constructor; for example,
		// slot 13 goes first and slot 0 is passed as the root layout.
		super(bindingComponent, root, 1,
				(CardView) bindings[13], (ConstraintLayout) bindings[16],
				(FupsCheckBox) bindings[7],
				(FupsTextView) bindings[21],
				(MoneyAmountTextView) bindings[14],
				(FupsTextView) bindings[11], (FupsTextView) bindings[12],
				(FupsButton) bindings[23], (FupsButton) bindings[22],
				(FupsTextView) bindings[17],
				(FupsTextView) bindings[8],
				(ConstraintLayout) bindings[9],
				(FupsTextView) bindings[15],
				(FupsTextView) bindings[20],
				(ConstraintLayout) bindings[0],
				(Guideline) bindings[2], (Guideline) bindings[6],
				(Guideline) bindings[3], (Guideline) bindings[5],
				(Guideline) bindings[1], (Guideline) bindings[4],
				(CircleImageView) bindings[10],
				(FupsTextView) bindings[19],
				(CircleImageView) bindings[18]);
        // All bits stay set until invalidateAll below replaces the mask with 2.
        this.mDirtyFlags = -1L;
        bottomLayout.setTag((Object) null);
        setRootTag(root);
        // Schedules the first binding pass, and must run after the views have been handed to the
        // parent.
        invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}

	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}

        requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		switch (localFieldId) {
		case 0:
			return onMessageFieldChanged((ChatMessageDto) object, fieldId);
		default:
			return false;
		}

	}

	/**
	 * Field 0 sets bit 1 and returns true so a rebind is scheduled. Any other field id is reported
	 * as unhandled.
	 */
	private boolean onMessageFieldChanged(ChatMessageDto chatMessageDto, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 41 is the only variable id accepted. Any other id returns false, which signals that the
		// variable does not belong to this layout.
		if (41 == variableId) {
			setMessage(((ChatMessageDto) variable));
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	/**
	 * Stores the message only. No dirty bit is set and no rebind is requested here.
	 */
	public void setMessage(ChatMessageDto chatMessageDto) {
		this.message = chatMessageDto;
	}

	@Override
	protected void executeBindings() {
		// Clears every pending bit, and no view is written during the pass.
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

}
