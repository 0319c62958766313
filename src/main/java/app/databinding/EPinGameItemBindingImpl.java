/*
 * Keeps one store grid cell in step with an EPinGameItem. setItem, reached directly or through
 * setVariable, stores the item, observes it and sets bit 0x1; a whole-item notification sets the
 * same bit through onFieldChange. Each executeBindings pass takes and clears the dirty bits under
 * the lock, rereads the item, and rewrites the padding, title and avatar. The card's click
 * listener is set only on full invalidation, and onClick forwards clicks to the handler of
 * whichever item is bound at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.CircleImageViewBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.model.poko.recyclerview.item.EPinGameItem;

/**
 * Binds an EPinGameItem to the store grid cell (item_epin_store): the title, the avatar loaded from
 * the item's detail and the side margins; a click on the card goes to the item's onClickEvent. Bit
 * 0x1 means the item was replaced or notified as a whole, 0x2 full invalidation.
 */
public class EPinGameItemBindingImpl extends PinGameItemBinding implements BindingClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor with source id 1; onClick never looks at that id.
     */
    private final View.OnClickListener mCallback;

    public EPinGameItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root at 0, avatar at 1, title at 2, card at 3, and six guidelines at 4 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EPinGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (com.cyvorix.fups.core.view.view.CircleImageView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, which has bit 0x2 set, can attach it to
        // the card.
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.section == variableId) {
            setItem((EPinGameItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable EPinGameItem item) {
        // Observes the new item in local slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, item);
        this.mPinGameItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a notification for the whole item counts; one naming a single field returns false
        // and leaves the cell unchanged.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read when the click happens, so the handler of the item bound now is used, not the one
        // bound when the listener was built; a null item or a null handler does nothing.
        EPinGameItem item = this.mPinGameItem;
        if (item != null) {
            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> onClickEvent = item.getOnClickEvent();
            if (onClickEvent != null) {
                onClickEvent.invoke(callbackArg_0, item);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and reset happen together, so any bit set while this pass runs survives for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EPinGameItem item = this.mPinGameItem;
        String title = null;
        String detail = null;
        boolean hidden = false;
        float sideMargin = 0f;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
                detail = item.getDetail();
                hidden = item.isHidden();
            }
            // Computed even for a null item: hidden stays false, so the padding falls back to
            // one_dp. A hidden item gets page_margin_dp on both sides.
            sideMargin = rootLayout.getResources().getDimension(hidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
        }
        // The listener does not depend on the item, so a plain item change (dirtyFlags 0x1, and
        // 0x1 & 0x2 = 0) skips this and keeps the listener already set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setPaddingStart(this.rootLayout, sideMargin);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sideMargin);
            // A null item passes null for both the title and the avatar URL.
            TextViewBindingAdapter.setText(this.titleText, title);
            CircleImageViewBindings.setImageUrl(this.avatarImage, detail);
        }
    }
}
