/*
 * Binds the chat message info layout. The constructor resolves the root, six guidelines and the
 * message text view from eight slots and hands them to ChatInfoMessageBinding. A message can be
 * supplied through setVariable with id 41, and onFieldChange maps changes of local field 0 to bit
 * 0x1 of dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.model.chat.ChatMessageDto;

public class ChatMessageInfoBinding extends ChatInfoMessageBinding
 {

    /**
     * There are no includes: slot 0 is the root, and slots 1 to 7 come from the id map below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.fups_card_item_gdl_topEdge, 1);
		sViewsWithIds.put(R.id.fups_card_item_gdl_bottomEdge, 2);
		sViewsWithIds.put(R.id.fups_card_item_gdl_horizontal_middleEdge, 3);
		sViewsWithIds.put(R.id.fups_card_item_gdl_vertical_middleEdge, 4);
		sViewsWithIds.put(R.id.fups_card_item_gdl_startEdge, 5);
		sViewsWithIds.put(R.id.fups_card_item_gdl_endEdge, 6);
		sViewsWithIds.put(R.id.chatMessageInfoMessage, 7);
	}

	private long dirtyFlags = -1L;

	public ChatMessageInfoBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,  mapBindings(bindingComponent, root, 8,  includes, sViewsWithIds));
	}

	private ChatMessageInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, matching the single case in onFieldChange.
		super(bindingComponent, root, 1 , (FupsTextView) bindings[7],
			(ConstraintLayout) bindings[0],
			(Guideline) bindings[2],
			(Guideline) bindings[6],
			(Guideline) bindings[3],
			(Guideline) bindings[5],
			(Guideline) bindings[1],
			(Guideline) bindings[4]
		 );
		this.layout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	private boolean onChangeMessage(ChatMessageDto message, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0x0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x2 is the full-rebind bit, leaving 0x1 for message changes reported by
			// onChangeMessage.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeMessage((ChatMessageDto) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Clears every bit, so hasPendingBindings returns false until invalidateAll or
		// onChangeMessage sets one again.
		synchronized (this) {
			this.dirtyFlags = 0x0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue){
		boolean variableSet = true;
		// Any id other than 41 is reported as not handled.
		if (41 == variableId) {
			setMessage((ChatMessageDto) variableValue);
		}
		
		else {
			variableSet = false;
		}
		return variableSet;
	}

    public void setMessage( com.cyvorix.model.chat.ChatMessageDto Message) {
        this.mItem = Message;
    }
}
