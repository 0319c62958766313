/*
 * Binds a chat user row to a ChatUserItemSection, writing the section's name and time text into
 * three text views and forwarding taps on the inner container to a handler. setSection and
 * setHandler store their values, set a dirty bit and request a rebind. executeBindings later reads
 * and clears the bits, then writes only the views whose bits are set. The section is registered as
 * observable field 0, so its change notifications come back through onFieldChange and set further
 * bits. Clicks go through a single BindingClickListener, created in the constructor and attached
 * during the first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.ChatUserItemSection;
import app.callback.BindingClickListener;

public class ChatUserProfileBinding extends ChatUserItemBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once with this binding and source id 1, and attached to containerLayout whenever bit 8
     * is set.
     */
    private final View.OnClickListener clickListener;
    private final LinearLayout containerLayout;
    /**
     * Bits: 1 means the section changed, 2 the handler changed, 4 section field 96 changed, and 8
     * a full invalidate. The initial -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout3;

    static {
        // Slots 5 to 9 come from view ids. Slots 0 to 4 are the root, the container and the three
        // text views, which the constructor reads directly.
        sViewsWithIds.put(R.id.walletTransactionPageHeaderProfileRelLay, 5);
        sViewsWithIds.put(R.id.fragmentChatUserProfileImage, 6);
        sViewsWithIds.put(R.id.fragmentWalletPageHeaderProfileImage, 7);
        sViewsWithIds.put(R.id.userNameInfoLayout, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
    }

    public ChatUserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChatUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the section, which is registered under id 0.
        super(bindingComponent, root, 1, (CircleImageView) bindings[6], (CircleImageView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (RelativeLayout) bindings[5]);
        // Clears the tags of the views this class writes to, before the root tag is set.
        this.nameText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.timeText.setTag((Object) null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag((Object) null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag((Object) null);
        setRootTag(root);
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone drives every branch in executeBindings, since both masks 13 and 9
            // include it. As a result, all three texts and the click listener are rebound.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((ChatUserItemSection) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 sets bit 1, which rebinds all three texts. Field 96 is handled below, and any other
     * field id is ignored and returns false.
     */
    private boolean onSectionFieldChanged(ChatUserItemSection section, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 96) {
            return false;
        } else {
            // field 96 only rebinds the title
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 41 selects the section and 66 selects the handler. Any other id returns false without
        // touching state.
        if (41 == variableId) {
            setSection((ChatUserItemSection) variable);
        } else if (66 != variableId) {
            return false;
        } else {
            setHandler((HandlerInterface) variable);
        }
        return true;
    }

    public void setSection(ChatUserItemSection section) {
        // Registers the new section as observable field 0 so that its field changes reach
        // onFieldChange.
        updateRegistration(0, section);
        this.item = section;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of this binding under id 41 before the rebind is scheduled.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setHandler(HandlerInterface handlerInterface) {
        this.handler = handlerInterface;
        synchronized (this) {
            // Bit 2 matches none of the masks in executeBindings (13, 9, 8), so no view is
            // rewritten. onClick reads the handler at tap time instead.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatUserItemSection section = this.item;
        String title = null;
        // 13 equals 1|4|8, so the title updates when the section, field 96 or everything changed.
        // For example, flags of 4 give 4 & 13 = 4, so only the title is set.
        long titleDirty = dirtyFlags & 13;
        String timeText;
        String name;
        if (titleDirty != 0) {
            if (section != null) {
                title = section.getName();
            } else {
                title = null;
            }
            // 9 equals 1|8 and excludes bit 4, so a field-96 change leaves these values null and
            // they are not written below. A null section also yields nulls.
            if ((dirtyFlags & 9) != 0 && section != null) {
                timeText = section.getTimeText();
                name = section.getName();
            } else {
                timeText = null;
                name = null;
            }
        } else {
            timeText = null;
            name = null;
        }
        if (titleDirty != 0) {
            // Writes only when a title bit was set, passing null when there is no section.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, title);
        }
        // After setSection the flags are 1, so 1 & 9 = 1 and both views are written from the
        // section.
        if ((dirtyFlags & 9) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, timeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, name);
        }
        // Only a full invalidate attaches the listener. Later section or handler changes leave it
        // as it is.
        if ((dirtyFlags & 8) != 0) {
            this.containerLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the current fields at tap time, so a handler set after binding still receives the
        // click. With no handler the tap is ignored. sourceId is not consulted because this
        // binding creates a single listener with id 1.
        ChatUserItemSection section = this.item;
        BaseHandlerInterface handler = this.handler;
        if (handler != null) {
            handler.onItemClick(view, section);
        }
    }
}
