/*
 * Binds a paired-device row inside a swipe-reveal layout: texts, a device icon, padding on two
 * layouts, a drag lock, and a remove button whose clicks go to a handler. Setting the item
 * observes it and marks flag 0x1, and so does any change the item reports. executeBindings
 * snapshots and clears the flags. When flag 0x1 or the full-refresh flag 0x4 is set, it reads five
 * values from the item and applies them all. The handler is read only by onClick.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.SwipeRevealBinding;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.PairedDeviceItem;

public class PairedDeviceItemBindingImpl extends PairedDeviceItemBinding implements BindingClickListener.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemPairedDevice, 9);
    }
    /**
     * Taken from bindings[4] and held here rather than in the base class; executeBindings pads
     * both of its sides.
     */
    private final android.widget.LinearLayout mboundView4;
    private final android.view.View.OnClickListener mCallback3;

    public PairedDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PairedDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the item is observed, in slot 0.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[7]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.cyvorix.fups.core.view.widget.SwipeRevealLayout) bindings[1]
            );
        this.removeButton.setTag(null);
        this.actionsLayout.setTag(null);
        this.deviceNameText.setTag(null);
        this.deviceIcon.setTag(null);
        this.lastSeenText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.swipeContent.setTag(null);
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // This is created before invalidateAll() so the first executeBindings() pass can hand it to removeButton. This
        // binding itself is the ClickHandler behind it.
        mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the pending flags with flag 2 alone, which executeBindings() treats as a full
            // rebind.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Any set bit counts, including 0x2 from setHandler, which executeBindings clears without
     * applying.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 41 and 66 are accepted; any other id returns false and changes nothing.
        if (41 == variableId) {
            setItem((PairedDeviceItem) variable);
        }
        else if (66 == variableId) {
            setHandler((com.cyvorix.handler.base.HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(PairedDeviceItem Item) {
        // Moves observation slot 0 to the new item in place of any earlier one, so onFieldChange
        // reports only the current item's changes.
        updateRegistration(0, Item);
        this.pairedDeviceItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * The handler is not registered for observation, and its flag 0x2 lies outside executeBindings()'s 0x5 mask.
     * Setting it therefore rebinds no view; onClick reads it at click time instead.
     */
    public void setHandler(HandlerInterface Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((PairedDeviceItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the item as a whole, sets flag 0x1 and returns true to schedule
     * a rebind. Changes reported for a specific property id are dropped.
     */
    private boolean onItemChanged(PairedDeviceItem Item, int fieldId) {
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
            // Clearing under the lock lets a change that arrives mid-pass set a fresh flag for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pageMargin = false;
        boolean swipeLocked = false;
        float itemEndMargin = 0;
        float mboundView4Margin = 0;
        java.lang.String imageValue = null;
        java.lang.String noteTextValue = null;
        java.lang.String sizeTextValue = null;
        com.cyvorix.model.poko.recyclerview.item.PairedDeviceItem Item = pairedDeviceItem;
        int nameTextVisibility = 0;

        // Mask 0x5 covers flag 0 (item) and flag 2, the full refresh set by invalidateAll, which the mapping
        // comment below leaves out.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item every value keeps its default: null texts, not hidden and not
                // locked. Padding then uses one_dp, deviceNameText is GONE, the remove button
                // stays clickable and dragging is unlocked.
                if (Item != null) {
                    sizeTextValue = Item.getSizeText();
                    imageValue = Item.getImage();
                    noteTextValue = Item.getNoteText();
                    pageMargin = Item.isHidden();
                    swipeLocked = Item.isSwipeLocked();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(pageMargin) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                if((dirtyFlags & 0x5L) != 0) {
                    if(swipeLocked) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // getDimension returns pixels; pageMargin, which holds isHidden(), chooses
                // page_margin_dp over one_dp for both layouts.
                Resources resources = this.actionsLayout.getResources();
                itemEndMargin = ((pageMargin) ? (resources.getDimension(R.dimen.page_margin_dp)) : (resources.getDimension(R.dimen.one_dp)));
                mboundView4Margin = ((pageMargin) ? (this.mboundView4.getResources().getDimension(R.dimen.page_margin_dp)) : (this.mboundView4.getResources().getDimension(R.dimen.one_dp)));
                // Example: with isHidden() true and isSwipeLocked() true, actionsLayout's end and
                // mboundView4's start and end are padded by page_margin_dp. deviceNameText becomes
                // VISIBLE, the remove button is set non-clickable and dragging is locked.
                nameTextVisibility = ((swipeLocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // the remove button is only clickable while swiping is not locked
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.removeButton, mCallback3, !swipeLocked);
            // actionsLayout gets end padding only, while mboundView4 below gets both start and
            // end.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.actionsLayout, itemEndMargin);
            this.deviceNameText.setVisibility(nameTextVisibility);
            CircleImageViewBindings.setText(this.deviceIcon, imageValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastSeenText, noteTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, sizeTextValue);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView4, mboundView4Margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView4, mboundView4Margin);
            // Passes the same swipeLocked value that makes deviceNameText visible.
            SwipeRevealBinding.setLockDrag(this.swipeLayout, swipeLocked);
        }
    }
    /**
     * Reads item and handler when the click happens, so a handler set after binding is still used.
     * The item is passed even if null, and with no handler the click does nothing.
     */
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        PairedDeviceItem item = pairedDeviceItem;
        BaseHandlerInterface handler = this.handler;
        if (handler != null) {
            handler.onItemClick(callbackArg_1, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pairedDeviceItem
        flag 1 (0x2L): handler
    flag mapping end*/
}
