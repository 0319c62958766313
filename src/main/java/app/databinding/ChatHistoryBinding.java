/*
 * Binds the chat history layout: eight view slots are resolved once in the constructor and handed
 * to ChatUserTitleBinding, while the item and handler variables arrive through setVariable or
 * their setters. Each change is recorded as a bit in dirtyFlags under the object's lock.
 * executeBindings later consumes those bits to attach the click listeners and pass the item down
 * to the included footer binding. Clicks on the two texts go through BindingClickListener back
 * into onClick, which forwards them to whatever handler is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BindingClickListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.IconButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.chat.ChatHistoryHandler;
import com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem;

/**
 * Binding for the chat history screen. It includes item_chat_user_title as the footer, routes two
 * clickable texts through numbered BindingClickListener callbacks and holds two variables, handler and
 * item.
 */
public class ChatHistoryBinding extends ChatUserTitleBinding
        implements BindingClickListener.ClickHandler
 {

    private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Slot 0 is the root, and its include puts item_chat_user_title into slot 3. Slots 4 to 7
		// below are plain views found by id, which gives the eight slots passed to mapBindings.
		includes = new ViewDataBinding.IncludedLayouts(8);
		includes.setIncludes(0, new String[]{"item_chat_user_title"}, new int[]{3}, new int[]{R.layout.item_chat_user_title});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.chatRecylerView, 4);
		sViewsWithIds.put(R.id.createNewChatButton, 5);
		sViewsWithIds.put(R.id.chatMenuBottomLayout, 6);
		sViewsWithIds.put(R.id.bottomNavigation, 7);
	}

	/**
	 * Both listeners are built once in the constructor and carry the ids that onClick switches on:
	 * 2 goes to titleText and 1 to subtitleText.
	 */
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback1;
	/**
	 * Bits are 0x1 for a footer binding change, 0x2 for an item change, 0x4 for a handler set and
	 * 0x8 for a full rebind. The initial -1 is replaced by invalidateAll at the end of the
	 * constructor.
	 */
	private long dirtyFlags = -1L;

	public ChatHistoryBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root,  mapBindings(bindingComponent, root, 8,  includes, sViewsWithIds));
	}

	private ChatHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the count of local fields, matching the two cases onFieldChange handles.
		super(bindingComponent, root, 2 , (BottomNavigationView) bindings[7],
			(FupsTextView) bindings[2],
			(FupsTextView) bindings[1],
			(LinearLayout) bindings[6],
			(RecyclerView) bindings[4],
			(ConstraintLayout) bindings[0],
			(ChatUserTitleItemBinding) bindings[3],
			(IconButton) bindings[5]
		 );
		// mapBindings has already resolved these views, so their tags are reset to null.
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.layout.setTag(null);
		setContainedBinding(footer);
		setRootTag(root);
		 mCallback2 = new BindingClickListener(this, 2);
		 mCallback1 = new BindingClickListener(this, 1);
		// Leaves only bit 0x8 set, so the first executeBindings both attaches the listeners and
		// pushes the item into footer.
		invalidateAll();
	}

	/**
	 * Reached through onFieldChange for local field 0. Field id 0 means the whole object changed, and true is
	 * returned only when a bit was set.
	 */
	private boolean onChangeUserTitleBinding(ChatUserTitleItemBinding userTitleBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Reached for local field 1, which setItem registers. A whole-object change (field id 0) marks
	 * bit 0x2, so the next pass hands the item to footer again.
	 */
	private boolean onChangeUserTitleItem(ChatUserTitleItem userTitleItem, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
        // Pending work inside the included footer also counts, even when this binding's own flags
        // are clear.
        return footer.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// This assigns rather than ORs, dropping earlier bits, because 0x8 alone already
			// triggers every step in executeBindings.
			dirtyFlags = 0x8L;
		}
        footer.invalidateAll();
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeUserTitleBinding((ChatUserTitleItemBinding) object, fieldId);
			case 1 :
				return onChangeUserTitleItem((ChatUserTitleItem) object, fieldId);
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and cleared under the lock, so a setter running during this pass sets
		// fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0x0L;
		}

		com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem localItem = mItem;
		if ((dirtyFlags & 0x8L) != 0) {
			this.titleText.setOnClickListener(mCallback2);
			this.subtitleText.setOnClickListener(mCallback1);
		}
		// 0xa is 0x8 | 0x2, so the item reaches footer on a full rebind or after an item change.
		// For example, flags of 0x4 from setHandler alone give 0x4 & 0xa = 0 and skip this step.
		if ((dirtyFlags & 0xaL) != 0) {
			this.footer.setItem(localItem);
		}
		// Runs footer's own pending bindings on every pass, whether or not a bit was set here.
		ViewDataBinding.executeBindingsOn(footer);
	}

	@Override
	public boolean setVariable(int variableId, Object variableValue){
		boolean variableSet = true;
		// 66 and 26 are the same ids the setters pass to notifyPropertyChanged; any other id
		// returns false.
		if (66 == variableId) {
			setHandler((ChatHistoryHandler) variableValue);
		}
		
		else if (26 == variableId) {
			setItem((ChatUserTitleItem) variableValue);
		}
		
		else {
			variableSet = false;
		}
		return variableSet;
	}

     @Override
     public final void onClick(int callbackId, View view){
      switch(callbackId){

          case 1:
          {
              // mHandler is read at click time, which is why bit 0x4 from setHandler needs no step
              // in executeBindings. With no handler set, the click does nothing.
              final com.cyvorix.handler.chat.ChatHistoryHandler handler = mHandler;
              boolean handlerJavaLangObjectNull = (handler) != (null);
              if (handlerJavaLangObjectNull) {
                        handler.markSelectedAsRead
                        (
                          view
                        );
              }
            break;
          }

          case 2:
          {
              final com.cyvorix.handler.chat.ChatHistoryHandler handler = mHandler;
              boolean handlerJavaLangObjectNull = (handler) != (null);
              if (handlerJavaLangObjectNull) {
                        handler.onDeleteSelectedClick
                        (
                          view
                        );
              }
            break;
          }

      }
    }

    @Override
    public void setHandler( com.cyvorix.handler.chat.ChatHistoryHandler Handler) {
        // Unlike setItem, the handler is not registered for change observation, so only replacing
        // it marks it dirty.
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setItem( com.cyvorix.model.poko.recyclerview.item.ChatUserTitleItem Item) {
        // Local field 1 matches case 1 in onFieldChange, so changes on the item reach onChangeUserTitleItem.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
}
