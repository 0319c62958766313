/*
 * Binds one SectionCountryItem to a row made of a LinearLayout root, a round flag image and two
 * text views for the name and the code, and passes clicks on the root to the item's click
 * function. Setting the item registers it for change observation in slot 0, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then takes and clears the bits under the lock, reads the item
 * and writes the views. Bit 0x2 comes from invalidateAll, which the constructor calls, and only
 * that bit attaches the click listener.
 */
package app.binding;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.viewmodel.spinner.SectionCountryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class SectionCountryItemBindingImpl extends SectionCountryItemBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener, built once in the constructor and reused across rebinds; it calls back into
     * onClick with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks an item change and 0x2 a full rebind; every read and write is inside
     * synchronized(this) so updates cannot interleave with the snapshot taken in executeBindings.
     */
    private long mDirtyFlags;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public SectionCountryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View view) {
        // The array has 4 slots, placed by the casts in the private constructor: 0 root, 1 flag
        // image, 2 name text, 3 code text; both null tables mean there are no included layouts and
        // no views found by id alone.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private SectionCountryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View view, @Nullable Object[] bindings) {
        // The 1 is the number of observation slots, matching the single slot 0 that setItem
        // registers.
        super(bindingComponent, view, 1
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (CircleImageView) bindings[1]
                , (TextView) bindings[3]
        );
        // -1L marks every bit dirty, but invalidateAll below overwrites it with 0x2 before any
        // binding runs.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.flagImage.setTag(null);
        this.codeText.setTag(null);
        setRootTag(view);
        // listeners
        this.mCallback1 = new BindingClickListener(this, 1);
        // Sets 0x2 so the first executeBindings both writes all views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item that setItem registers; any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((SectionCountryItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SectionCountryItem Item, int fieldId) {
        // Only a whole-object notification (BR._all) marks the item dirty; notifications for a
        // single property return false and are ignored here.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; false tells the caller this layout has no variable with that
        // id.
        if (BR.item == variableId) {
            setItem((SectionCountryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SectionCountryItem Item) {
        // Registering first moves the observer from the previous item to the new one, or to none
        // if it is null, before bit 0x1 is set.
        updateRegistration(0, Item);
        this.countrySection = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls can collapse into one pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Item
        SectionCountryItem javaLangObjectRcvrNullItem = countrySection;
        // Item != null
        boolean javaLangObjectRcvrNullItem1 = (javaLangObjectRcvrNullItem) != (null);
        // With no item, or with an item whose onClickListener is null, the click does nothing;
        // otherwise the function gets the clicked view and the item itself as its
        // DataTransferObject argument.
        if (javaLangObjectRcvrNullItem1) {
            // Item.onClickListener
            Function2<View, DataTransferObject, Unit> onClickListener = (javaLangObjectRcvrNullItem) != null ? javaLangObjectRcvrNullItem.getOnClickListener() : null;

            // Item.onClickListener != null
            boolean onClickListenerJavaLangObjectNull = (onClickListener) != (null);
            if (onClickListenerJavaLangObjectNull) {
                onClickListener.invoke(callbackArg_0, javaLangObjectRcvrNullItem);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during binding
            // sets fresh bits and gets another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemHasPageMargin = false;
        float layoutCountryPadding = 0;
        SectionCountryItem javaLangObjectRcvrNullItem = countrySection;
        Bitmap itemFlagBitmap = null;
        java.lang.String itemCountryName = null;
        java.lang.String itemCountryCode = null;

        // Mask 0x3 is true for either an item change (0x1) or a full rebind (0x2). With a null
        // item the defaults stay: hasPageMargin false, texts and bitmap null, so the views are
        // cleared and the padding falls back to one_dp.
        if ((dirtyFlags & 0x3L) != 0) {
            if (javaLangObjectRcvrNullItem != null) {
                // read Item.hasPageMargin()
                itemHasPageMargin = javaLangObjectRcvrNullItem.hasPageMargin();
                // read Item.getFlagBitmap()
                itemFlagBitmap = javaLangObjectRcvrNullItem.getFlagBitmap();
                // read Item.getCountryName()
                itemCountryName = javaLangObjectRcvrNullItem.getCountryName();
                // read Item.getCountryCode()
                itemCountryCode = javaLangObjectRcvrNullItem.getCountryCode();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemHasPageMargin) {
                    // 0x8 and 0x4 are set only on the local copy to record the branch taken; they
                    // lie outside 0x3 and 0x2, so they do not change which writes run below.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            Resources layoutCountryResources;
            int paddingDimen;
            // True uses page_margin_dp for the horizontal padding, false uses one_dp; getDimension
            // returns the size in pixels as a float.
            if (itemHasPageMargin) {
                layoutCountryResources = this.rootLayout.getResources();
                paddingDimen = R.dimen.page_margin_dp;
            }
            else {
                layoutCountryResources = this.rootLayout.getResources();
                paddingDimen = R.dimen.one_dp;
            }
            layoutCountryPadding = layoutCountryResources.getDimension(paddingDimen);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Start and end padding, not left and right, so the inset follows the layout direction
            // in right-to-left locales.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, layoutCountryPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, layoutCountryPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemCountryName);
            this.flagImage.setImageBitmap(itemFlagBitmap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, itemCountryCode);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on full invalidation; the click reads countrySection when it happens.
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
}
