/*
 * Binds one chat list row to a section item and a history handler. Setters and observable field
 * changes only OR bits into dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the item values whose bits are set, and writes them
 * into the views. The full-rebind bit 0x20 also attaches three click listeners and the check box's
 * inverse listener. Clicks come back through onClick to the handler read at that moment, and check
 * box toggles are written back into the section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout;
import com.cyvorix.handler.chat.ChatHistoryHandler;
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection;

import app.adapter.CircleImageViewBindings;
import app.adapter.SwipeRevealBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.BindingClickListener;

public class ChatUserBindingImpl extends ChatUserBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views that only this implementation binds, taken from binding slots 10, 11 and 4 in the
     * constructor.
     */
    private final RelativeLayout containerLayout;
    private final TextView subtitleView;
    private final LinearLayout contactLayout;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;
    /**
     * Pushes the check box state back into the current section; it is attached only during a full
     * rebind.
     */
    private InverseBindingListener checkedListener;
    /**
     * Bit 0x2 marks a new handler and lies outside every mask executeBindings tests, because the
     * handler is only read when a click arrives.
     */
    private long dirtyFlags;

    public ChatUserBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Maps 17 view slots from the inflated layout; views whose ids are listed in sViewsWithIds
        // land in slots 12 to 16.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includes, sViewsWithIds));
    }

    private ChatUserBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Registers 1 observable slot and hands each slot's view to the base, for example slot 14,
        // mapped from an id in the static block, becomes badgeImage.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (FupsCheckBox) bindings[5], (CircleImageView) bindings[6], (CircleImageView) bindings[14], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[7], (ConstraintLayout) bindings[12], (LinearLayout) bindings[16], (FrameLayout) bindings[0], (SwipeRevealLayout) bindings[1], (LinearLayout) bindings[15], (RelativeLayout) bindings[13]);
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the section at call time, so after setSection a toggle writes into the new
                // section; with no section the toggle reaches no model.
                boolean checkBoxChecked = ChatUserBindingImpl.this.checkBox.isChecked();
                ChatUserItemSection mUserItem = ChatUserBindingImpl.this.mUserItem;
                // if userItem is not null
                if (mUserItem != null) {
                    mUserItem.setChecked(checkBoxChecked);
                }
            }
        };
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x20.
        this.dirtyFlags = -1L;
        // Clears the lookup tags the inflated layout placed on the views this class binds.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.checkBox.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[10];
        this.containerLayout.setTag(null);
        this.subtitleView = (TextView) bindings[11];
        this.subtitleView.setTag(null);
        this.contactLayout = (LinearLayout) bindings[4];
        this.contactLayout.setTag(null);
        this.swipeBackground.setTag(null);
        this.swipeLayout.setTag(null);
        this.setRootTag(view);
        // The ids 3, 1 and 2 match the cases in onClick; executeBindings attaches 1 to the first
        // icon, 2 to the second icon and 3 to the contact layout.
        this.callback3 = new BindingClickListener(this,3);
        this.callback1 = new BindingClickListener(this,1);
        this.callback2 = new BindingClickListener(this,2);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // listeners.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered observable, the section from setSection; changes from
        // any other slot are ignored.
        if (localFieldId == 0) {
            return updateDirtyFlags((ChatUserItemSection) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a section field id to its dirty bit and returns true so the base schedules a rebind;
     * unlisted ids return false and change nothing. Example: field 136 sets 0x8, which the 0x29
     * mask in executeBindings turns into a fresh isChecked read and a check box update.
     */
    private boolean updateDirtyFlags(ChatUserItemSection userItem, int _fieldId) {

        // Field id 0 counts as a change to the whole section and sets the same bit setSection
        // uses.
        if (_fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }

        // Sets 0x4, which the 0x25 mask turns into re-reading isSwipeLocked and updating the swipe
        // lock.
        if (_fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }

        if (_fieldId == 136) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }

        // Sets 0x10, which the 0x31 mask turns into re-reading the title.
        if (_fieldId == 96) {
            synchronized (this) {
                dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    public void setSection(ChatUserItemSection section) {
        // Moves observable slot 0 to the new section so its field notifications reach
        // onFieldChange.
        this.updateRegistration(0, section);
        this.mUserItem = section;
        synchronized (this) {
            // Bit 0x1 is in every field mask, so the next rebind re-reads all section values but
            // does not reattach listeners.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setHandler(ChatHistoryHandler _handler) {
        this.mHistoryHandler = _handler;
        synchronized (this) {
            // Bit 0x2 causes no view update; each click reads mHistoryHandler when it fires, so a
            // new handler takes effect on the next click.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only 41, routed to setSection, and 66, routed to setHandler, return true; any other id
        // is left unapplied and returns false.
        boolean update = true;
        switch (variableId) {
            case 41: {
                this.setSection((ChatUserItemSection) value);
                break;
            }
            case 66: {
                this.setHandler((ChatHistoryHandler) value);
                break;
            }
            default: {
                update = false;
                break;
            }
        }
        return update;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction until the first executeBindings clears the bits, and again
            // after any setter or field change.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Every case reads handler and section at click time; with no handler the click does
        // nothing, while a null section is still passed to the handler.
        switch (sourceId) {
            case 3: {
                ChatUserItemSection section = this.mUserItem;
                ChatHistoryHandler handler = this.mHistoryHandler;
                boolean bindingNeeded = handler != null;

                if (bindingNeeded) {
                    handler.onItemClick(view, section);
                }

                break;
            }
            case 1: {
                ChatUserItemSection section = this.mUserItem;
                ChatHistoryHandler handler = this.mHistoryHandler;
                boolean bindingNeeded = handler != null;
                if (bindingNeeded) {
                    handler.onDeleteItemClick(view, section);
                }

                break;
            }
            case 2: {

                ChatUserItemSection section = this.mUserItem;
                ChatHistoryHandler handler = this.mHistoryHandler;
                boolean bindingNeeded = handler != null;
                if (bindingNeeded) {
                    handler.showItemMenu(view, section);
                }

                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops pending bits, which loses nothing because 0x20 is
            // in every mask executeBindings tests and 0x2 drives no view.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change made during the rest of this pass
            // sets fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChatUserItemSection userItem = this.mUserItem;

        String subtitle;
        int fontResourceId;
        boolean lockDrag;
        String avatarName;
        int backgroundColor;
        int checkBoxVisibility;
        String timestamp;
        int containerVisibility;
        String title;
        int color;
        String name;
        boolean checked;
        float textSize;
        int firstIconVisibility;

        // 0x20 marks a full rebind, 0x1 a new section, 0x4/0x8/0x10 single field changes
        if ((dirtyFlags & 0x3dL) != 0L) {

            // Bits 0x20 or 0x1 mean the whole section may differ, so every row value is re-read; a
            // lone single-field bit skips this block.
            long editableFlags = dirtyFlags & 0x21L;

            if (editableFlags != 0L) {

                boolean editable;
                boolean unreadVisible;
                boolean deleteVisible;

                if (userItem != null) {

                    textSize = userItem.getAvatarTextSize();
                    subtitle = userItem.getSubtitle();
                    fontResourceId = userItem.getIconFontPath();
                    avatarName = userItem.getAvatarText();

                    backgroundColor = userItem.getAvatarBackgroundColor();
                    editable = userItem.isEditable();
                    timestamp = userItem.getTimestamp();
                    unreadVisible = userItem.isUnreadVisible();
                    deleteVisible = userItem.isDeleteVisible();
                    color = userItem.getAvatarTextColor();

                    name = userItem.getName();
                } else {
                    // With no section, texts are null, colors and text size zero, and the check
                    // box, unread container and first icon are all hidden.
                    textSize = 0.0f;
                    subtitle = null;
                    avatarName = null;
                    name = null;
                    timestamp = null;
                    backgroundColor = 0;
                    color = 0;
                    unreadVisible = false;
                    fontResourceId = 0;
                    editable = false;
                    deleteVisible = false;
                }

                if (editableFlags != 0L) {
                    dirtyFlags |= (editable ? 512L : 256L);
                }

                if ((dirtyFlags & 33L) != 0L) {
                    dirtyFlags |= (unreadVisible ? 2048L : 1024L);
                }

                if ((dirtyFlags & 33L) != 0L) {
                    dirtyFlags |= (deleteVisible ? 128L : 64L);
                }

                // 0 and 8 are View.VISIBLE and View.GONE; for example an item whose isEditable is
                // true shows the check box, and false removes it from the layout.
                checkBoxVisibility = (editable ? 0 : 8);

                containerVisibility = (unreadVisible ? 0 : 8);

                firstIconVisibility = (deleteVisible ? 0 : 8);

            } else {

                // These defaults are never written: the bits that skip the reads also fail the
                // 0x21 test guarding the matching view writes.
                subtitle = null;
                avatarName = null;
                timestamp = null;
                name = null;
                fontResourceId = 0;
                textSize = 0.0f;
                firstIconVisibility = 0;
                backgroundColor = 0;
                checkBoxVisibility = 0;
                containerVisibility = 0;
                color = 0;
            }

            // Each single-field read also runs under 0x20 or 0x1, so a full rebind or a new
            // section refreshes it too.
            if ((dirtyFlags & 0x31L) != 0L && userItem != null) {
                title = userItem.getTitle();
            } else {
                title = null;
            }

            if ((dirtyFlags & 0x29L) != 0L && userItem != null) {
                checked = userItem.isChecked();
            } else {
                checked = false;
            }

            if ((dirtyFlags & 0x25L) != 0L && userItem != null) {
                lockDrag = userItem.isSwipeLocked();
            } else {
                lockDrag = false;
            }
        } else {
            // Reached when no bit but 0x2 is set; every view write below is then skipped as well.
            subtitle = null;
            avatarName = null;
            timestamp = null;
            title = null;
            name = null;
            textSize = 0.0f;
            firstIconVisibility = 0;
            checkBoxVisibility = 0;
            backgroundColor = 0;
            containerVisibility = 0;
            checked = false;
            fontResourceId = 0;
            color = 0;
            lockDrag = false;
        }

        // Listeners are attached only on a full rebind, since they look up the section and handler
        // when fired and need no refresh when those change.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.firstIcon.setOnClickListener(this.callback1);
            this.secondIcon.setOnClickListener(this.callback2);
            // Attaches only the inverse listener, with no plain change listener, so a toggle
            // pushes the new state into the section.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedListener);
            this.contactLayout.setOnClickListener(this.callback3);
        }

        // These views follow the section only when it is replaced, invalidated, or sends field id
        // 0, because none of their values has its own field bit.
        if ((dirtyFlags & 33L) != 0L) {
            this.firstIcon.setVisibility(firstIconVisibility);
            this.checkBox.setVisibility(checkBoxVisibility);
            this.avatarImage.setAvatarBackgroundColor(backgroundColor);
            this.avatarImage.setIconFontPath(fontResourceId);
            CircleImageViewBindings.setText(this.avatarImage, avatarName);
            CircleImageViewBindings.setTextColor(this.avatarImage, color);
            CircleImageViewBindings.setTextSize(this.avatarImage, textSize);
            TextViewBindingAdapter.setText(this.subtitleText, timestamp);
            TextViewBindingAdapter.setText(this.timeText, name);
            this.containerLayout.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }

        if ((dirtyFlags & 0x29L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & 0x25L) != 0L) {
            SwipeRevealBinding.setLockDrag(this.swipeLayout, lockDrag);
        }
    }

    static {
        // Maps five layout view ids to slots 12 to 16, which the constructor casts to the root
        // constraint layout, row layout, badge image, action layout and info layout.
        sViewsWithIds = new SparseIntArray();
        ChatUserBindingImpl.sViewsWithIds.put(R.id.itemContactBackground, 12);
        ChatUserBindingImpl.sViewsWithIds.put(R.id.walletTransactionPageHeaderProfileRelLay, 13);
        ChatUserBindingImpl.sViewsWithIds.put(R.id.fragmentWalletPageHeaderProfileImage, 14);
        ChatUserBindingImpl.sViewsWithIds.put(R.id.userNameInfoLayout, 15);
        ChatUserBindingImpl.sViewsWithIds.put(R.id.linearLayout, 16);
    }
}
