/*
 * Binds an invoice item section to a detail row. The section and its bill response are each
 * observed, their changes raise bits in a dirty mask, and executeBindings() snapshots and clears
 * that mask before writing the affected text views. Item-level values (formatted amount, date and
 * reference, reference number) refresh only for item or invalidate-all changes, while the bill's
 * invoice number refreshes on any change. The constructor's invalidateAll() forces the first full
 * pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class InvoiceDetailBindingImpl extends app.databinding.InvoiceDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 of the 11-slot mapBindings() array go to views with ids but no bindings: the
     * two guidelines and four more text views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvorix.fups.R.id.invoice_detail_item_gdl_horizontal_middleEdge, 5);
        sViewsWithIds.put(com.cyvorix.fups.R.id.invoice_detail_item_gdl_vertical_middleEdge, 6);
        sViewsWithIds.put(com.cyvorix.fups.R.id.invoice_detail_item_tv_invoice_number_label, 7);
        sViewsWithIds.put(com.cyvorix.fups.R.id.invoice_detail_item_tv_invoice_amount_label, 8);
        sViewsWithIds.put(com.cyvorix.fups.R.id.invoice_detail_item_tv_phone_number_label, 9);
        sViewsWithIds.put(com.cyvorix.fups.R.id.invoice_detail_item_tv_invoice_date_label, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InvoiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private InvoiceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers slot 0 for the section and slot 1 for its bill; slots 5
        // and 6 become bottomEdge and topEdge in the base constructor.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[8]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[4]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[10]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[1]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[7]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[3]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[9]
            );
        // Only the four text views that receive values, plus the root, have their tags cleared.
        this.labelText.setTag(null);
        this.noteText.setTag(null);
        this.amountText.setTag(null);
        this.referenceText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the mask with flag 2 alone, which executeBindings() treats as invalidate-all
     * because 0x4 falls inside both the 0x5 and 0x7 masks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 41 is accepted; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot-0 observer to the new section, stores the section as mItem and raises flag 0
     * before requesting a rebind.
     */
    public void setSection(com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection Section) {
        updateRegistration(0, Section);
        this.mItem = Section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Slot 0 is the section and slot 1 the bill registered during executeBindings(); for either
     * one, only field id 0 raises a bit, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection) object, fieldId);
            case 1 :
                return onChangeBill((com.cyvorix.fups.core.model.dto.wallet.CustomerBillResponse) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection Section, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBill(com.cyvorix.fups.core.model.dto.wallet.CustomerBillResponse bill, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a bill change alone gives mask 0x2, which passes 0x7 but not 0x5, so only
     * amountText is rewritten with the invoice number; setSection() gives 0x1, which passes both
     * masks and rewrites all four views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The field is snapshotted and cleared under the lock; the local with the same name
        // shadows it for the rest of the pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cyvorix.model.poko.recyclerview.item.InvoiceItemSection item = this.mItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIteItemGetReferenceNumber = null;
        com.cyvorix.fups.core.model.dto.wallet.CustomerBillResponse bill = null;
        com.cyvorix.fups.core.model.simple.Money itemAmount = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIteItemGetDateAndReference = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIteItemAmountFormatDisplay = null;
        java.lang.String billInvoiceNumber = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, the three strings stay null and are written to their views as
                // null.
                if (item != null) {
                    // read item.referenceNumber
                    androidxDatabindingViewDataBindingSafeUnboxIteItemGetReferenceNumber = item.getReferenceNumber();
                    // read item.dateAndReference
                    androidxDatabindingViewDataBindingSafeUnboxIteItemGetDateAndReference = item.getDateAndReference();
                    // read item.amount
                    itemAmount = item.getAmount();
                }


                // The amount is formatted only when present; a null amount leaves labelText's
                // value null.
                if (itemAmount != null) {
                    // read item.amount.formatDisplay()
                    androidxDatabindingViewDataBindingSafeUnboxIteItemAmountFormatDisplay = itemAmount.formatDisplay();
                }
            }
                // bill is re-read from item on every pass that gets here, bill-only changes
                // included, so slot 1 always follows the section's current response. A null item
                // or a null response passes null to updateRegistration for slot 1.
                if (item != null) {
                    // read item.response
                    bill = item.getResponse();
                }
                updateRegistration(1, bill);


                if (bill != null) {
                    // read item.response.invoiceNumber
                    billInvoiceNumber = bill.getInvoiceNumber();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Going by the calls, labelText shows the formatted amount, noteText the date and
            // reference, and referenceText the reference number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, androidxDatabindingViewDataBindingSafeUnboxIteItemAmountFormatDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, androidxDatabindingViewDataBindingSafeUnboxIteItemGetDateAndReference);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referenceText, androidxDatabindingViewDataBindingSafeUnboxIteItemGetReferenceNumber);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // amountText receives the bill's invoice number, or null when the item or its response
            // is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, billInvoiceNumber);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): bill
        flag 2 (0x4L): null
    flag mapping end*/
}
