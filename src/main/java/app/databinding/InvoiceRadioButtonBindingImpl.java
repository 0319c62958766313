/*
 * Binds an InvoiceRadioButtonItemSection and a click handler onto a selectable invoice row, and
 * writes check box changes back into the section. Setters and observed field changes OR bits into
 * dirtyFlags and request a rebind. executeBindings() takes and clears those bits, then redraws
 * only the views their masks cover. Bit 0x1 marks the section, 0x2 the handler, 0x4 a change to
 * the section's field 136, and 0x8 a full rebind from invalidateAll(). Row clicks go through
 * clickCallback to onClick, which passes the current section to the handler as it stands at click
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.BaseHandlerInterface;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.base.HandlerInterface;
import com.cyvorix.model.viewModel.radio.InvoiceRadioButtonItemSection;
import app.callback.BindingClickListener;
import app.adapter.FupsTextViewBindings;

public class InvoiceRadioButtonBindingImpl extends InvoiceRadioButtonBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds all six views through their binding tags rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickCallback;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((InvoiceRadioButtonItemSection) variable);
        }
        else if (66 == variableId) {
            setHandler((HandlerInterface) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public InvoiceRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero from any setter or field change until executeBindings() takes
            // and clears them.
            return dirtyFlags != 0;
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    // Writes the check box state back to the section
    private InverseBindingListener checkedAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            InvoiceRadioButtonItemSection section = mItem;
            // With no section bound, the state the user just set on the box is dropped.
            if (section != null) {
                section.setSelected(checked);
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This sets only the rebind-all bit. Masks 0x9 and 0xd both include 0x8, so this one
            // bit redraws every view and reattaches both listeners.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((InvoiceRadioButtonItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(InvoiceRadioButtonItemSection section, int fieldId) {
        // A whole-object change (field 0) redraws everything the section feeds. Field 136 sets
        // only 0x4, which mask 0xd covers but 0x9 does not, so only the check box is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setSection(InvoiceRadioButtonItemSection section) {
        // Moves the observer in slot 0 from the previous section to this one, so that section's
        // notifications reach onFieldChange as localFieldId 0.
        updateRegistration(0, section);
        this.mItem = section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public void setHandler(HandlerInterface handler) {
        // Bit 0x2 is in none of the masks in executeBindings(), so a new handler redraws nothing.
        // onClick reads mHandler when the click happens.
        this.mHandler = handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so a setter running during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InvoiceRadioButtonItemSection section = mItem;
        float rootLayoutMarginDimension = 0f;
        int rootLayoutBackgroundColor = 0;
        boolean sectionIsSelected;
        String sectionTitleKey;
        String sectionAmountMoney;
        String sectionDescKey;
        int dividerVisibility;
        // Example: a field-136 change alone gives 0x4. That passes this test but fails the 0x9
        // test, so only isSelected is read and only setChecked runs below.
        if ((dirtyFlags & 0xdL) != 0) {
            sectionIsSelected = section != null ? section.isSelected() : false;
            long sectionDirtyFlags = dirtyFlags & 0x9L;
            if (sectionDirtyFlags != 0) {
                boolean sectionIsHideLine;
                boolean sectionIsHidden;
                boolean sectionIsExpanded;
                if (section != null) {
                    sectionAmountMoney = section.getAmountMoney();
                    sectionIsHideLine = section.isHideLine();
                    sectionDescKey = section.getDescKey();
                    sectionIsHidden = section.isHidden();
                    sectionIsExpanded = section.isExpanded();
                    sectionTitleKey = section.getTitleKey();
                }
                else {
                    sectionTitleKey = null;
                    sectionAmountMoney = null;
                    sectionDescKey = null;
                    sectionIsHideLine = false;
                    sectionIsHidden = false;
                    sectionIsExpanded = false;
                }
                if (sectionDirtyFlags != 0) {
                    if (sectionIsHideLine) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionIsHidden) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionIsExpanded) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // If the line is hidden, the divider is GONE. If the section is hidden, the side
                // padding is page_margin_dp instead of one_dp. If the section is expanded, the
                // background is transparent instead of colorPrimaryBackground. With a null section
                // all three flags are false, which gives VISIBLE, one_dp and
                // colorPrimaryBackground.
                dividerVisibility = sectionIsHideLine ? View.GONE : View.VISIBLE;
                rootLayoutMarginDimension = rootLayout.getResources().getDimension(sectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                rootLayoutBackgroundColor = sectionIsExpanded ? ViewDataBinding.getColorFromResource(rootLayout, R.color.transparent)
                        : ViewDataBinding.getColorFromResource(rootLayout, R.color.colorPrimaryBackground);
            }
            else {
                // This branch runs when 0x4 is set without 0x1 or 0x8. These defaults are never
                // applied, because the 0x9 block below is skipped.
                sectionTitleKey = null;
                sectionAmountMoney = null;
                sectionDescKey = null;
                dividerVisibility = 0;
            }
        }
        else {
            // This branch runs when no bit in 0xd is set, as after setHandler alone, and no view
            // is touched.
            sectionTitleKey = null;
            sectionAmountMoney = null;
            sectionDescKey = null;
            dividerVisibility = 0;
            sectionIsSelected = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
            // The same dimension pads both the start and the end of the row.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMarginDimension);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMarginDimension);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitleKey);
            FupsTextViewBindings.applyTextStyle(this.subtitleText, sectionDescKey, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.amountText, sectionAmountMoney, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0.0f, false, false, false, false);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the 0x8 pass, so each invalidateAll() sets the row listener and the
            // check box's inverse listener once. The null means no plain OnCheckedChangeListener
            // is installed.
            this.rootLayout.setOnClickListener(clickCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // This runs for the section, field-136 and rebind-all bits. The androidx adapter
            // leaves the box alone when it already shows this state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, sectionIsSelected);
        }
    }

    private InvoiceRadioButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, and slot 0 holds the section. bindings[0] is the
        // root layout; the other slots go to the parent constructor.
        super(bindingComponent, root, 1
            , (FupsTextView) bindings[3]
            , (FupsTextView) bindings[4]
            , (FupsTextView) bindings[2]
            , (FupsCheckBox) bindings[1]
            , (View) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings read, so each view's tag is free again.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), because the 0x8 pass that call queues attaches this
        // listener to rootLayout.
        this.clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, since 1 is the only id this class creates. The section is
        // passed as it is, even when it is null.
        InvoiceRadioButtonItemSection section = this.mItem;
        BaseHandlerInterface handler1 = this.mHandler;
        if (handler1 != null) {
            handler1.onItemClick(callbackArg_0, section);
        }
    }
}
