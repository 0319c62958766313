/*
 * Binds a subscription item's icon, three texts and side padding, and routes clicks on the root
 * layout to a handler along with the current item. setSection registers the item for observation
 * and marks bit 1. setHandler only stores the handler and marks bit 2. executeBindings reads and
 * clears the flags under the lock, rebinds the views when bit 1 or 4 is set, and attaches the
 * click listener only on a full rebind. onClick reads both fields at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.CircleImageViewBindings;
import app.adapter.FupsTextViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import app.callback.BindingClickListener.ClickHandler;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.SubscriptionItemSection;

/**
 * Binds a SubscriptionItemSection, held in the field subscriptionItem, plus a handler. Bits: 1 is
 * the section, 2 is the handler, and 4 is the full rebind. Mask 5 covers the section and the full
 * rebind.
 */
public class SubscriptionItemBindingImpl extends SubscriptionItemBinding implements ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled in the static block, where the divider's id is mapped to slot 5 so mapBindings can
     * find that view.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * The single listener, created in the constructor with source id 1; onClick does not look at
     * the id.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * All bits count as pending until the constructor's invalidateAll sets the value to 4.
     */
    private long mDirtyFlags = - 1L;

    public SubscriptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots. Slot 5 is the divider, found by id and bound to no value.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SubscriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, for the section; the casts place titleText at 4, the divider at 5,
        // iconImage at 1, priceText at 2 and periodText at 3.
        super(bindingComponent, root, 1, (FupsTextView) bindings[4], (View) bindings[5], (CircleImageView) bindings[1], (FupsTextView) bindings[2], (FupsTextView) bindings[3]);
        this.titleText.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.priceText.setTag((Object) null);
        this.periodText.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Created before invalidateAll, so the full-rebind pass that attaches it never sees a null
        // listener.
        this.mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the section dirty; other field ids return false.
     */
    private boolean onSectionChanged(SubscriptionItemSection subscriptionItemSection, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The handler is not registered for observation and no view depends on it; onClick reads it
     * directly, so a new handler takes effect on the next click without any view update.
     */
    public void setHandler(HandlerInterface handlerInterface) {
        this.handler = handlerInterface;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 41 takes the section and 66 the handler; a value of the wrong type fails at the cast
        // with a ClassCastException.
        if (41 == variableId) {
            setSection((SubscriptionItemSection) variable);
        } else if (66 != variableId) {
            return false;
        } else {
            setHandler((HandlerInterface) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0:
                return onSectionChanged((SubscriptionItemSection) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Section and handler are read when the click happens. A null handler makes the click do
     * nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        SubscriptionItemSection subscriptionItemSection = this.subscriptionItem;
        BaseHandlerInterface baseHandlerInterface = this.handler;
        boolean hasHandler = true;
        if (baseHandlerInterface == null) {
            hasHandler = false;
        }
        if (hasHandler) {
            // Only the handler is checked; a null section is still passed to onItemClick.
            baseHandlerInterface.onItemClick(view, subscriptionItemSection);
        }
    }

    /**
     * Assigns 4, replacing pending bits. Since 4 is inside mask 5, the section is still rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        float margin;
        String icon_url;
        String expire_date;
        String subscription_period;
        String action_cd;
        // Read and clear under the lock so a concurrent setter's bit is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean hasMargin = false;
        SubscriptionItemSection subscriptionItemSection = this.subscriptionItem;
        // When only bit 2 is set, the section is not read and the else branch zeroes every local.
        if ((5 & dirtyFlags) != 0) {
            // A null section gives null texts and icon, and leaves hasMargin false, which selects
            // the one_dp padding.
            if (subscriptionItemSection != null) {
                icon_url = subscriptionItemSection.getIconUrl();
                hasMargin = subscriptionItemSection.isHidden();
                expire_date = subscriptionItemSection.getExpireText();
                subscription_period = subscriptionItemSection.getLimitText();
                action_cd = subscriptionItemSection.getName();
            } else {
                icon_url = null;
                expire_date = null;
                subscription_period = null;
                action_cd = null;
            }
            if ((5 & dirtyFlags) != 0) {
                if (hasMargin) {
                    // Bits 8 and 16 record which branch was taken; nothing later in this method
                    // reads them.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // A hidden item gets page_margin_dp on both sides, and any other item gets one_dp.
            if (hasMargin) {
                margin = this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                margin = this.mboundView0.getResources().getDimension(R.dimen.one_dp);
            }
        } else {
            // These defaults are never applied, because the view block below needs the same mask
            // 5.
            margin = 0.0f;
            icon_url = null;
            expire_date = null;
            subscription_period = null;
            action_cd = null;
        }
        // Example: setHandler alone leaves flags at 2, which matches neither 5 nor 4, so no view
        // changes.
        if ((dirtyFlags & 5) != 0) {
            // The view names differ from the getters: titleText shows getExpireText, priceText
            // shows getName and periodText shows getLimitText.
            TextViewBindingAdapter.setText(this.titleText, expire_date);
            CircleImageViewBindings.setImageUrl(this.iconImage, icon_url);
            TextViewBindingAdapter.setText(this.priceText, action_cd);
            FupsTextViewBindings.applyTextStyle(this.periodText, subscription_period, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, margin);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, margin);
        }
        // The listener is attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            // Clicks on the root layout go through mCallback to onClick.
            this.mboundView0.setOnClickListener(this.mCallback);
        }
    }

    /**
     * Registers the section as observed field 0 so its notifications reach onFieldChange.
     */
    public void setSection(SubscriptionItemSection subscriptionItemSection) {
        updateRegistration(0, subscriptionItemSection);
        this.subscriptionItem = subscriptionItemSection;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5 matches the plain View cast for the divider in the private constructor.
        sViewsWithIds.put(R.id.fups_subscription_list_item_divider, 5);
    }
}
