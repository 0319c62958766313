/*
 * Binds one transaction row: a data item supplies the title, subtitle, amount and status texts,
 * whether the divider shows, and the row's start and end padding, while a handler receives clicks
 * on the row layout. The item and handler setters record a dirty bit under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and writes only the views
 * they cover. The item is also registered as an observed field, so a whole-object change reported
 * by it marks it dirty the same way. Clicks read the current item and handler at the moment of the
 * click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;

public class EPinRetrieveItemBinding extends EPinRetrieveTransactionBinding implements BindingClickListener.ClickHandler {

    /**
     * Null means the layout has no included sub-layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 6 to 13 are found by id; the
     * other slots are found through layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.itemPairedDeviceTopEdge, 6);
        sViewsWithIds.put(R.id.itemPairedDeviceBottomEdge, 7);
        sViewsWithIds.put(R.id.itemPairedDeviceHorizontalMiddleEdge, 8);
        sViewsWithIds.put(R.id.itemPairedDeviceVerticalMiddleEdge, 9);
        sViewsWithIds.put(R.id.itemPairedDeviceStartEdge, 10);
        sViewsWithIds.put(R.id.itemPairedDeviceEndEdge, 11);
        sViewsWithIds.put(R.id.sectionImageViewContainer, 12);
        sViewsWithIds.put(R.id.sectionEPinIconView, 13);
    }

    private final View.OnClickListener mCallback4;

    public EPinRetrieveItemBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, one slot for each index from 0 to 13 that the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private EPinRetrieveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding may register, matching the single
        // registration slot 0 used for the item.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (android.view.View) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[12]
        );
        // Clears the tags that data binding used to locate these views, once their references are
        // held.
        this.titleText.setTag(null);
        this.subtitle.setTag(null);
        this.layout.setTag(null);
        this.dividerView.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 1);
        // Sets only the 0x4 bit, so the first executeBindings fills every view from the item and
        // also attaches the click listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered by updateRegistration in setItem. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem Item, int fieldId) {
        // Only field id 0, a whole-object change, marks the item dirty. A change to a single
        // property returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public void setItem(com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem Item) {
        // Registering before the field is assigned moves observation from the previous item to the
        // new one. A null item leaves nothing observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is never tested in executeBindings, because the handler is only read in onClick when
     * the row is clicked.
     */
    public void setHandler(com.cyvorix.handler.base.HandlerInterface Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 41 and 66 are the variable ids this binding maps to item and handler. Any other id
        // returns false so the caller knows it was not taken.
        switch(variableId) {
            case 41 :
                setItem((com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem) variable);
                return true;
            case 66 :
                setHandler((com.cyvorix.handler.base.HandlerInterface) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including after a setter has run but before
            // executeBindings has cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem item = this.mItem;
        BaseHandlerInterface handler = this.mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // With no handler the click is dropped. The item may be null and is still passed on when a
        // handler exists.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
                handler.onItemClick(callbackArg_0, item);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits. Because 0x4 passes both the
                // 0x5 and the 0x4 tests below, all views still refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.cyvorix.model.poko.recyclerview.item.EPinRetrieveTransactionItem item = this.mItem;
        // item.getStatusText()
        String itemStatusText = null;
        // item.isHideLine()
        boolean itemDividerHidden = false;
        // (item.isHideLine()) ? View.GONE : View.VISIBLE
        int itemDividerHiddenViewGONEViewVISIBLE = 0;
        // item.hasPageMargin()
        boolean itemHasPageMargin = false;
        // item.getSubtitle()
        String itemSubtitleText = null;
        // item.getTitle()
        String itemTitleText = null;
        // item.getAmountText()
        String itemAmountText = null;
        // (item.hasPageMargin()) ? @dimen/page_margin_dp : @dimen/one_dp
        float itemHasPageMarginDimenPageMarginDpDimenOneDp = 0;

        // Mask 0x5 covers an item change (0x1) or a full invalidate (0x4). A handler-only change
        // (0x2) skips all view work.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item the defaults stand: null texts, a visible divider, and padding
            // taken from one_dp.
            if (item != null) {
                // read item.getStatusText()
                itemStatusText = item.getStatusText();
                // read item.getSubtitle()
                itemSubtitleText = item.getSubtitle();
                // read item.getTitle()
                itemTitleText = item.getTitle();
                // read item.isHideLine()
                itemDividerHidden = item.isHideLine();
                // read item.getAmountText()
                itemAmountText = item.getAmountText();
                // read item.hasPageMargin()
                itemHasPageMargin = item.isHidden();
            }


            // These bits go only into the local copy, which has already been taken from the shared
            // field.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDividerHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHasPageMargin) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read (item.isHideLine()) ? View.GONE : View.VISIBLE
            itemDividerHiddenViewGONEViewVISIBLE = ((itemDividerHidden) ? (View.GONE) : (View.VISIBLE));
        // read (item.hasPageMargin()) ? @dimen/page_margin_dp : @dimen/one_dp
        itemHasPageMarginDimenPageMarginDpDimenOneDp = ((itemHasPageMargin) ? (this.layout.getResources().getDimension(R.dimen.page_margin_dp)) : (this.layout.getResources().getDimension(R.dimen.one_dp)));
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {
            // For example, when the padding flag reads true, both start and end padding become the
            // page_margin_dp dimension; when it reads false, both become one_dp.
            TextViewBindingAdapter.setText(this.titleText, itemTitleText);
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitleText);
            ViewBindingAdapter.setPaddingStart(this.layout, itemHasPageMarginDimenPageMarginDpDimenOneDp);
            ViewBindingAdapter.setPaddingEnd(this.layout, itemHasPageMarginDimenPageMarginDpDimenOneDp);
            // If the divider flag is true the view becomes GONE, so it takes no space, rather than
            // INVISIBLE.
            this.dividerView.setVisibility(itemDividerHiddenViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.amountText, itemAmountText);
            TextViewBindingAdapter.setText(this.statusText, itemStatusText);
        }
        // The listener object never changes, so it is attached only on a full invalidate, which
        // the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layout.setOnClickListener(mCallback4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
