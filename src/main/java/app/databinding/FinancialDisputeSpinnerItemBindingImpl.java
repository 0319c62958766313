/*
 * Binds a FinancialDisputeSpinnerItemSection to a selectable row: the section's description goes
 * to titleText, its text to valueText, its selected flag to the check box in both directions, and
 * its hidden flag picks the row's side padding. setSection marks bit 0x1, a notice for property
 * 136 marks 0x2, and invalidateAll marks 0x4. executeBindings reads and clears these bits and
 * updates only the views each bit concerns. Tapping the row calls onClick, which hands the row
 * view and the section to the section's didSelectEvent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.input.FupsCheckBox;

public class FinancialDisputeSpinnerItemBindingImpl extends FinancialDisputeSpinnerItemBinding implements BindingClickListener.ClickHandler{

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // Writes the check box state back to the section.
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the check box is toggled, through the listener installed in
            // executeBindings; with no section set, the new state is dropped.
            boolean checked = checkBox.isChecked();
            com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection section = item;
            boolean item = (section != null);
            if (item) {
                section.setSelected(checked);
            }
        }
    };
    private final ConstraintLayout rootLayout;
    /**
     * Built once in the constructor and attached to the root layout on full refreshes; it wraps
     * this ClickHandler with callback number 1.
     */
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 0x1 means the section was replaced or wholly changed, 0x2 means property 136 changed,
     * and 0x4 means a full refresh. The value is -1 until invalidateAll in the constructor sets it
     * to 0x4.
     */
    private long dirtyFlags = -1;

    static {
        // Only the divider is found by id, in slot 4; slots 0 to 3 come from view tags.
        viewsWithIds.put(R.id.sectionWalletSpinnerItemDivider, 4);
    }

    public FinancialDisputeSpinnerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private FinancialDisputeSpinnerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        super(bindingComponent, root, 1, bindings[1] != null ? FupsCheckBox.class
                .cast(bindings[1]) : null, bindings[3] != null ? TextView.class.cast
                (bindings[3]) : null, bindings[4] != null ? View.class.cast(bindings
                [4]) : null, bindings[2] != null ? TextView.class.cast
                (bindings[2]) : null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first bind can attach it to the root layout.
        this.clickCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone drives a complete pass: both 0x4 & 0x5 and 0x4 & 0x7 are nonzero, so
            // listeners, texts, padding and check state are all applied.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 41 is the section variable; other ids return false.
        if (41 == variableId) {
            setSection((com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection Section) {
        // Registers the section as observed field 0, replacing any earlier one, so its notices
        // reach onFieldChange.
        updateRegistration(0, Section);
        this.item = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection Section, int fieldId) {
        // Field 0 means the whole section changed and redoes texts, padding and check state. Id
        // 136 sets only 0x2, which reaches just the check box, since 0x2 & 0x5 is zero.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits under one lock lets a change that arrives during
            // binding schedule a fresh pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String sectionTitle = null;
        java.lang.String sectionDescription = null;
        boolean sectionSelected = false;
        boolean sectionHidden = false;
        com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection Section = item;

        float viewPadding = 0;
        // 0x7 covers every bit, so selected is read on any pass; a null section leaves it false
        // and the box unchecked.
        if ((dirtyFlags & 0x7L) != 0) {

                if (Section != null) {
                    // read section.selected
                    sectionSelected = Section.isSelected();
                }
            // Texts and the hidden flag are read only for 0x1 or 0x4. A pass with only 0x2 skips
            // this block, so viewPadding stays 0, but it is also not applied below.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (Section != null) {
                        sectionTitle = Section.getDescription();
                        sectionDescription = Section.getText();
                        sectionHidden = Section.isHidden();
                    }
                if((dirtyFlags & 0x5L) != 0) {
                    if(sectionHidden) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // Hidden rows get page_margin_dp on each side and other rows get one_dp; with a
                // null section hidden is false, so one_dp is used.
                viewPadding = rootLayout.getResources().getDimension(sectionHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
        }
        // Only a full refresh attaches the click listener and the inverse check-box listener, so
        // they are set once per invalidateAll rather than on every section change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, viewPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, viewPadding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, sectionDescription);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Applied on every dirty pass, so the box follows the section's selected value
            // whatever bit caused the pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, sectionSelected);
        }
    }

    @Override
    public final void onClick(int _internalCallbackNum, View sourceView) {
        // Reads the section current at click time; nothing happens if the section or its
        // didSelectEvent is null. The callback number is not checked, because clickCallback is the
        // only callback created here.
        com.cyvorix.controller.wallet.financialdispute.FinancialDisputeSpinnerItemSection section = item;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // item.didSelectEvent != null
        boolean itemDidSelectEventJavaLangObjectNull = false;

        sectionJavaLangObjectNull = (section) != (null);
        if (sectionJavaLangObjectNull) {

            kotlin.jvm.functions.Function2<View, DataTransferObject, kotlin.Unit> didSelectEvent = section.getDidSelectEvent();
            itemDidSelectEventJavaLangObjectNull = (didSelectEvent) != (null);
            if (itemDidSelectEventJavaLangObjectNull) {

                // The section itself is passed as the DataTransferObject argument, so the handler
                // receives the row's own model along with the tapped view.
                didSelectEvent.invoke(sourceView, section);
            }
        }
    }

}
