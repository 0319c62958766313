/*
 * Shows a ChartInfoItemSection in a row of ten views: title, subtitle, no-data title, formatted
 * money and no-data money, percent text, icon colour, and root padding and margins. Each view is
 * hidden when its source is empty, zero or null, and clicks on the row go to the item's click
 * listener. setItem observes the item in slot 0. onFieldChange and onChangeItem turn a whole-item
 * change into 0x1 and a subTitle change into 0x2, while invalidateAll uses 0x4. executeBindings
 * takes and clears the bits under the lock, derives every text, visibility and margin from the
 * item's getters and writes them. Only a full pass attaches the click callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.chart.ChartInfoItemSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements ClickHandler so that the BindingClickListener created in the constructor can call
 * back into onClick with its source id.
 */
public class ChartInfoItemBindingImpl extends ChartInfoItemBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final AppCompatTextView mboundView9;
    /**
     * The single click callback; it is created once in the constructor and never replaced,
     * whichever item is bound later.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Bits: 0x1 for an item replaced or wholly changed, 0x2 for a subTitle change, 0x4 for full
     * invalidation; higher bits appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ChartInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View view) {
        // mapBindings gathers the ten bound views into an array indexed 0 to 9; indexes 7 and 9
        // are kept in this class and the rest are handed to the base class.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private ChartInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View view, @Nullable Object[] bindings) {
        super(bindingComponent, view, 1
                , (IconView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (IconView) bindings[5]
                , (FupsTextView) bindings[6]
                , (FupsTextView) bindings[2]
                , (FupsTextView) bindings[8]
        );
        // Every bit stays set only until invalidateAll below narrows the flags to 0x4.
        this.mDirtyFlags = -1L;
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        this.titleText.setTag(null);
        this.trailingIcon.setTag(null);
        this.descriptionText.setTag(null);
        this.labelText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(view);
        // listeners
        this.mCallback3 = new BindingClickListener(this, 1);
        // The full pass this schedules attaches mCallback3 to the root layout, so the callback has
        // to exist by this point.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((ChartInfoItemSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ChartInfoItemSection Item, int fieldId) {
        // BR._all marks the same bit as replacing the item, and a subTitle change gets its own bit
        // 0x2; any other field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.subTitle) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false so the caller knows the variable is
        // not part of this layout.
        if (BR.item == variableId) {
            setItem((ChartInfoItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ChartInfoItemSection Item) {
        // Slot 0 now observes the new item, so its property changes reach onChangeItem.
        updateRegistration(0, Item);
        this.chartInfoItemSection = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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

    /**
     * sourceId is not checked because the only BindingClickListener made here uses id 1. With no
     * item, or an item whose click listener is null, a click does nothing; otherwise the listener
     * receives the clicked view and the item.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Item
        ChartInfoItemSection javaLangObjectRcvrNullItem = chartInfoItemSection;
        // Item != null
        boolean javaLangObjectRcvrNullItem1 = (javaLangObjectRcvrNullItem) != (null);
        if (javaLangObjectRcvrNullItem1) {
            // Item.onClickListener
            Function2<View, DataTransferObject, Unit> onClickListener = (javaLangObjectRcvrNullItem) != null ? javaLangObjectRcvrNullItem.getClickListener() : null;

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
                // 0x4 alone passes both 0x7 guards and the 0x4 guard, so the next pass rewrites
                // every view and re-attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a notification during this pass sets bits
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Item
        ChartInfoItemSection javaLangObjectRcvrNullItem = chartInfoItemSection;
        float itemPadding = 0;
        int titleNoDataVisibility = 0;
        int percentTextVisibility = 0;
        java.lang.String itemTitleNoData = null;
        int itemIconColor = 0;
        int noDataMoneyVisibility = 0;
        java.lang.String itemNoDataMoneyFormatDisplay = null;
        java.lang.String itemSubTitle = null;
        java.lang.String itemTitle = null;
        int trailingIconVisibility = 0;
        java.lang.String itemMoneyFormatDisplay = null;
        int itemMarginStart = 0;
        java.lang.String itemPercentText = null;
        int tvTitleVisibility = 0;
        int itemMarginTop = 0;
        int tvSubTitleVisibility = 0;
        int itemMarginBottom = 0;
        int itemMarginEnd = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // This repeats the outer mask, so a subTitle-only change (0x2) recomputes every value
            // below, not just the subtitle.
            if ((dirtyFlags & 0x7L) != 0) {
                boolean itemHasPageMargin = false;
                float itemPercent = 0;
                MoneyInterface itemMoney = null;
                Function2<View, DataTransferObject, Unit> itemOnClickListener = null;
                MoneyInterface itemNoDataMoney = null;

                // With a null item the values keep their defaults. That gives one_dp padding and
                // zero margins. It hides the percent text, the trailing icon and the no-data
                // money, because the percent is zero and the other values are null. The three
                // title-type views stay VISIBLE with null text.
                if (javaLangObjectRcvrNullItem != null) {
                    itemMarginBottom = javaLangObjectRcvrNullItem.getMarginBottom();
                    itemTitleNoData = javaLangObjectRcvrNullItem.getTitleNoData();
                    itemHasPageMargin = javaLangObjectRcvrNullItem.isHidden();
                    itemSubTitle = javaLangObjectRcvrNullItem.getSubTitle();
                    itemMarginEnd = javaLangObjectRcvrNullItem.getMarginEnd();
                    itemTitle = javaLangObjectRcvrNullItem.getTitle();
                    itemPercent = javaLangObjectRcvrNullItem.getPercent();
                    itemMoney = javaLangObjectRcvrNullItem.getMoney();
                    itemMarginStart = javaLangObjectRcvrNullItem.getMarginStart();
                    itemOnClickListener = javaLangObjectRcvrNullItem.getClickListener();
                    itemPercentText = javaLangObjectRcvrNullItem.getPercentText();
                    itemNoDataMoney = javaLangObjectRcvrNullItem.getNoDataMoney();
                    itemMarginTop = javaLangObjectRcvrNullItem.getMarginTop();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemHasPageMargin) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // isHidden true gives page_margin_dp start and end padding; false gives one_dp.
                itemPadding = itemHasPageMargin ? this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : this.rootLayout.getResources().getDimension(R.dimen.one_dp);
                // read Item.getPercent() == 0
                boolean itemPercentZero = (itemPercent) == (0.0F);
                // read Item.getOnClickListener() == null
                boolean itemOnClickListenerNull = (itemOnClickListener) == (null);
                // read Item.getNoDataMoney() == null
                boolean itemNoDataMoneyNull = (itemNoDataMoney) == (null);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemPercentZero) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemOnClickListenerNull) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemNoDataMoneyNull) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read Item.getTitleNoData() != null ? Item.getTitleNoData().isEmpty() : false
                boolean itemTitleNoDataIsEmpty = ((itemTitleNoData) != null ? (itemTitleNoData).isEmpty() : false);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemTitleNoDataIsEmpty) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read Item.getSubTitle() != null ? Item.getSubTitle().isEmpty() : false
                boolean itemSubTitleIsEmpty = ((itemSubTitle) != null ? (itemSubTitle).isEmpty() : false);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemSubTitleIsEmpty) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read Item.getTitle() != null ? Item.getTitle().isEmpty() : false
                boolean itemTitleIsEmpty = ((itemTitle) != null ? (itemTitle).isEmpty() : false);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemTitleIsEmpty) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read Item.getMoney() != null ? Item.getMoney().formatDisplay() : null
                itemMoneyFormatDisplay = (itemMoney) != null ? itemMoney.formatDisplay() : null;
                // read Item.getNoDataMoney() != null ? Item.getNoDataMoney().formatDisplay() : null
                itemNoDataMoneyFormatDisplay = (itemNoDataMoney) != null ? itemNoDataMoney.formatDisplay() : null;
                // Only a percent of exactly 0.0F hides the percent text; any other value, negative
                // ones included, shows it.
                percentTextVisibility = ((itemPercentZero) ? (View.GONE) : (View.VISIBLE));
                // The trailing icon shows only when the item has a click listener, but the root
                // layout stays clickable either way, and onClick then does nothing.
                trailingIconVisibility = ((itemOnClickListenerNull) ? (View.GONE) : (View.VISIBLE));
                noDataMoneyVisibility = ((itemNoDataMoneyNull) ? (View.GONE) : (View.VISIBLE));
                // Only an empty string hides a view here. A null title, subtitle or no-data title
                // counts as not empty, so the view stays VISIBLE with null text. Example: title ""
                // gives GONE, and title null gives VISIBLE.
                titleNoDataVisibility = ((itemTitleNoDataIsEmpty) ? (View.GONE) : (View.VISIBLE));
                tvSubTitleVisibility = ((itemSubTitleIsEmpty) ? (View.GONE) : (View.VISIBLE));
                tvTitleVisibility = ((itemTitleIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Read outside the inner block; with a null item the colour stays 0, which as an
            // Android colour int is fully transparent.
            if (javaLangObjectRcvrNullItem != null) {
                // read Item.getIconColor()
                itemIconColor = javaLangObjectRcvrNullItem.getIconColor();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The no-data title visibility drives two views, this container and amountText at the
            // end of the block, so both hide or show together.
            this.mboundView7.setVisibility(titleNoDataVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, itemNoDataMoneyFormatDisplay);
            // A null no-data money gives both a null text and GONE.
            this.mboundView9.setVisibility(noDataMoneyVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, itemPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, itemPadding);
            // The four margins pass through unchanged from the item's getters.
            ViewLayoutBindings.setTopMargin(this.rootLayout, itemMarginTop);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, itemMarginBottom);
            ViewLayoutBindings.setLeftMargin(this.rootLayout, itemMarginStart);
            ViewLayoutBindings.setRightMargin(this.rootLayout, itemMarginEnd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemMoneyFormatDisplay);
            this.titleText.setVisibility(percentTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemPercentText);
            this.trailingIcon.setVisibility(trailingIconVisibility);
            this.descriptionText.setVisibility(tvSubTitleVisibility);
            // applyTextStyle receives the view and its text, and every other argument is 0 or
            // false.
            FupsTextViewBindings.applyTextStyle(this.descriptionText, itemSubTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.labelText.setVisibility(tvTitleVisibility);
            FupsTextViewBindings.applyTextStyle(this.labelText, itemTitle, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.amountText.setVisibility(titleNoDataVisibility);
            FupsTextViewBindings.applyTextStyle(this.amountText, itemTitleNoData, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }

        // Runs for any of 0x1, 0x2 or 0x4, so a subTitle-only notification (0x2) reaches this
        // statement as well as the block above.
        if ((dirtyFlags & 0x7L) != 0) {
            this.iconView.setTextColor(itemIconColor);
        }
        // Attached once, on full invalidation only. Because onClick reads chartInfoItemSection at click time, it
        // needs no re-attaching when the item changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback3);
        }
    }
}
