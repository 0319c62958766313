/*
 * Binds an EPinGameItem onto a card row. The row shows a title, an avatar image loaded from the
 * item's detail string, and side padding that depends on whether the item is hidden. setItem and
 * whole-object changes set bit 0x1, and invalidateAll() sets 0x2. executeBindings() redraws when
 * either bit is set, but attaches the click listener only on the 0x2 pass. Clicks go to the item's
 * own onClickEvent function; there is no separate handler variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.model.poko.recyclerview.item.EPinGameItem;
import app.adapter.CircleImageViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;

public class ItemEPinBindingImpl extends EPinGameItemBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine views are found by id into slots 3 to 11. Slots 0 to 2 are the tagged views that
        // receive data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemEPinTopEdge, 3);
        sViewsWithIds.put(R.id.itemEPinBottomEdge, 4);
        sViewsWithIds.put(R.id.itemEPinHorizontalMiddleEdge, 5);
        sViewsWithIds.put(R.id.itemEPinVerticalMiddleEdge, 6);
        sViewsWithIds.put(R.id.itemEPinStartEdge, 7);
        sViewsWithIds.put(R.id.itemEPinEndEdge, 8);
        sViewsWithIds.put(R.id.itemEPinContainer, 9);
        sViewsWithIds.put(R.id.itemEPinIcon, 10);
        sViewsWithIds.put(R.id.gameEpinDivider, 11);
    }

    /**
     * All bits are set until the constructor's invalidateAll() narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback;

    public ItemEPinBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total slot count: three tagged views plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemEPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.cyvorix.fups.core.view.view.IconView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
            );
        // Only the three data-bound views carried binding tags, so only those are cleared.
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), because the 0x2 pass that call queues attaches this
        // listener to contentLayout.
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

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
    public final void onClick(int arg1, android.view.View arg2)  {
        final com.cyvorix.model.poko.recyclerview.item.EPinGameItem item = this.item;
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        // A null item or a null onClickEvent makes the click do nothing.
        if (itemJavaLangObjectNull) {
            // read item.onClickEvent
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> itemOnClickEvent = item.getOnClickEvent();
            // item.onClickEvent != null
            boolean itemOnClickEventJavaLangObjectNull = false;
            // item.onClickEvent
            itemOnClickEventJavaLangObjectNull = (itemOnClickEvent) != (null);
            if (itemOnClickEventJavaLangObjectNull) {

                // The item itself fills the function's DataTransferObject parameter.
                itemOnClickEvent.invoke(arg2, item);
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((EPinGameItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(EPinGameItem Item, int fieldId) {
        // Only whole-object notifications (field 0) count. Any other field id returns false and
        // schedules no rebind, because every view here reads the item in the same 0x1 pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The rebind-all bit is 0x2 here. With a single observed variable, bit 1 is the
                // first bit after the item's 0x1.
                mDirtyFlags = 2L;
        }
                requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 41 is the only variable. There is no handler, so clicks depend entirely on the item's
        // onClickEvent.
        if (41 == variableId) {
            setItem((EPinGameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EPinGameItem Item) {
        // Moves the observer in slot 0 to this item, so its later notifications arrive at
        // onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so a setItem that runs during this pass
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetDetail = null;
        boolean itemIsHidden = false;
        java.lang.String itemTitle = null;
        EPinGameItem item = this.item;
        float contentLayoutResourcesGetDimensionItemIsHiddenContentLayoutAndroidPageMarginDpContentLayoutAndroidOneDp = 0f;

        // Example: setItem alone gives 0x1, so title, image and padding refresh but the 0x2
        // listener block is skipped. invalidateAll() gives 0x2, which passes both tests.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, title and detail stay null and isHidden stays false, so the
                // padding falls back to one_dp.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.detail
                    itemGetDetail = item.getDetail();
                    // read item.isHidden
                    itemIsHidden = item.isHidden();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemIsHidden) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read item.isHidden ? page_margin_dp : one_dp
                contentLayoutResourcesGetDimensionItemIsHiddenContentLayoutAndroidPageMarginDpContentLayoutAndroidOneDp =
                        ((itemIsHidden)?
                            contentLayout.getResources().getDimension(R.dimen.page_margin_dp):
                            contentLayout.getResources().getDimension(R.dimen.one_dp) );
        }
        if ((0x2L & dirtyFlags) != 0) {

            // Set only on the rebind-all pass, so item changes do not reattach the listener.
            this.contentLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One dimension pads both sides: page_margin_dp when the item is hidden, one_dp
            // otherwise. It is read from contentLayout's resources on every pass.
            ViewBindingAdapter.setPaddingStart(this.contentLayout, contentLayoutResourcesGetDimensionItemIsHiddenContentLayoutAndroidPageMarginDpContentLayoutAndroidOneDp);
            ViewBindingAdapter.setPaddingEnd(this.contentLayout, contentLayoutResourcesGetDimensionItemIsHiddenContentLayoutAndroidPageMarginDpContentLayoutAndroidOneDp);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            // The item's detail string is handed to setImageUrl as the avatar's image source.
            CircleImageViewBindings.setImageUrl(this.avatarImage, itemGetDetail);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isHidden false, one_dp
        flag 3 (0x8L): item.isHidden true, page_margin_dp
    flag mapping end*/
}
