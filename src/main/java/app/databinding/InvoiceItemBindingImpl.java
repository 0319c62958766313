package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.enums.PaymentStatus;
import com.cyvorix.fups.core.model.dto.wallet.CustomerBillResponse;
import com.cyvorix.fups.core.model.simple.Money;
import com.cyvorix.fups.core.view.view.CircleImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection;

import app.adapter.CircleImageViewBindings;
import app.callback.BindingClickListener;

/**
 * Binds an InvoiceItemSection and a click handler onto the invoice row. Each property sets a bit
 * in mDirtyFlags, and executeBindings() redraws only the views those bits cover.
 */
public class InvoiceItemBindingImpl extends InvoiceItemBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_item_gdl_topEdge, 5);
        sViewsWithIds.put(R.id.invoice_item_gdl_bottomEdge, 6);
        sViewsWithIds.put(R.id.invoice_item_gdl_startEdge, 7);
        sViewsWithIds.put(R.id.invoice_item_gdl_endEdge, 8);
    }
    // views
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback;

    public InvoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InvoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (FupsTextView) bindings[4]
            , (Guideline) bindings[6]
            , (Guideline) bindings[8]
            , (Guideline) bindings[7]
            , (Guideline) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (CircleImageView) bindings[1]
            );
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.avatarImage.setTag(null);
        this.str.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        // The listener is built before invalidateAll() so the full rebind that invalidateAll() asks for has a callback
        // to attach to the root.
        mCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Resets to the rebind-all bit alone. Every mask in executeBindings() includes 0x8, so this one bit redraws
     * every view and attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 41 is the section and 66 is the handler. Any other id returns false, telling
        // the caller the value was not taken. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((InvoiceItemSection) variable);
        }
        else if (66 == variableId) {
            setHandler((HandlerInterface) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the section and slot 1 its response, the same slot numbers given to updateRegistration in
        // setSection and executeBindings().
        switch (localFieldId) {
            case 0 :
                return onChangeSection((InvoiceItemSection) object, fieldId);
            case 1 :
                return onChangeResponse((CustomerBillResponse) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(InvoiceItemSection item, int fieldId) {
        // Only field id 0 marks the row dirty. Change events for any other field id are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResponse(CustomerBillResponse response, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(InvoiceItemSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * The handler bit 0x4 is in no mask in executeBindings(), so setting a handler redraws nothing. handleClick
     * reads the handler at click time instead.
     */
    public void setHandler(HandlerInterface handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A change that lands while views are being set raises
        // a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusColor = 0;
        InvoiceItemSection item = this.section;
        String formattedAmount = null;
        String timeData = null;
        String responseText = null;

        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                PaymentStatus status = null;
                Money amount = null;
                if (item != null) {
                    status = item.getPaymentStatus();
                    timeData = item.getDateAndReference();
                    amount = item.getAmount();
                }
                // With no item or no status, statusColor stays 0, which is fully transparent, so
                // the amount text and the avatar colour vanish rather than keep an old colour.
                if (status != null) {
                    statusColor = status.getColor();
                }
                if (amount != null) {
                    formattedAmount = amount.formatDisplay();
                }
            }

            // This is re-read on 0x2 as well, so a response replaced inside an unchanged item
            // still updates amountText.
            CustomerBillResponse response = null;
            if (item != null) {
                response = item.getResponse();
            }
            updateRegistration(1, response);
            if (response != null) {
                responseText = response.getInvoiceNumber();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // titleText receives the formatted amount, while amountText receives the response text
            // below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formattedAmount);
            this.amountText.setTextColor(statusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarImage, timeData);
            CircleImageViewBindings.setTextColor(this.str, statusColor);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, responseText);
        }
        // Only the rebind-all pass attaches the listener, so it is set once per invalidateAll() rather than
        // on every item change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRoot.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        InvoiceItemSection item = this.section;
        BaseHandlerInterface handler = this.handler;
        // With no handler the click is dropped. A null item is passed to the handler unchanged.
        if (handler != null) {
            handler.onItemClick(callbackArg_0, item);
        }
    }
    // dirty flag bits: 0x1 item, 0x2 the item's response, 0x4 handler, 0x8 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;
}
