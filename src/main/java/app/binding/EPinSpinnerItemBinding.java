/*
 * Binds an EPinSpinnerItemSection to a spinner row: a check box, a number label, a money amount
 * view and a divider inside a constraint layout. The check box is bound both ways. executeBindings
 * pushes section.isSelected into it, and checkBoxandroidCheckedAttrChanged writes user changes
 * back through setSelected. The section is observed as local field 0; a notify-all sets bit 0x1
 * and a selected change sets bit 0x2. A click anywhere on the root is handed to the section's
 * didSelectEvent function.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class EPinSpinnerItemBinding extends EPinSpinnerItemBaseBinding implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The divider has an id but no binding expression, so mapBindings finds it by that id and
     * stores it at index 4.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.sectionWalletSpinnerItemDivider, 4);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This is the single callback, built with id 1. onClick does not look at the id.
     */
    @androidx.annotation.NonNull
    private final android.view.View.OnClickListener clickCallback;
    /**
     * Runs when the check box reports a change to its checked state. With no section the new state
     * is not stored. If setSelected then notifies BR.selected, bit 0x2 is set and the next pass
     * pushes the same value back into the box.
     */
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the check box state back to section.selected
            boolean checkBoxIsChecked = checkBox.isChecked();
            com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection Section = section;
            if (Section != null) { Section.setSelected(checkBoxIsChecked); }
        }
    };

    public EPinSpinnerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: tagged views at indexes 0 to 3 and the id-only divider at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private EPinSpinnerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the section. The views are passed in as checkBox, divider,
        // epinAmount and epinNo1 from indexes 1, 4, 3 and 2.
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[1]
            , (android.view.View) bindings[4]
            , (com.cyvorix.fups.core.view.input.MoneyAmountTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root layout is kept here for its click listener, its padding and the Resources used
        // to read dimensions.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.epinAmount.setTag(null);
        this.epinNo1.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new app.callback.BindingClickListener(this, 1);
        // Replaces the all-ones starting flags with the full-rebind bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in all three masks (0x7, 0x5 and 0x4), so a full rebind reaches every view.
            // That includes the listeners, which only 0x4 attaches.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
            if (com.cyvorix.fups.core.BR.section == variableId) {
                setSection((com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection) variableValue);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection Section) {
        // Moves the field-0 observer to the new section so that notifications from a replaced
        // section stop marking this binding dirty.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            // 0x1 matches masks 0x7 and 0x5 but not 0x4. A new section therefore refreshes the
            // content and the checked state without reattaching the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.BR.section);
        super.requestRebind();
    }

    private boolean onSectionFieldChanged(com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection Section, int fieldId) {
            // Only notify-all and selected are recognised. Any other field id returns false and
            // causes no rebind.
            if (fieldId == com.cyvorix.fups.core.BR._all) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            else if (fieldId == com.cyvorix.fups.core.BR.selected) {
                synchronized (this) {
                    // Example: a selected change sets 0x2. The test 0x2 & 0x7 is nonzero while 0x2
                    // & 0x5 is zero. So only the check box is updated, and the padding, amount and
                    // text are left alone.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection) object, fieldId);
        }
        return false;
    }

    /**
     * Whatever id arrives, the click goes to didSelectEvent with the clicked view and the section
     * as its DataTransferObject argument. A null section or a null function makes the click a
     * no-op.
     */
    @Override
    public final void onClick(int __targetViewId__, android.view.View v) {
        // localize variables for thread safety
        com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection Section = section;
        boolean SectionJavaLangObjectNull = false;
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> SectionDidSelectEvent1Interface = null;
        boolean SectionDidSelectEvent1InterfaceJavaLangObjectNull = false;

        SectionJavaLangObjectNull = (Section) != (null);
        if (SectionJavaLangObjectNull) {
            SectionDidSelectEvent1Interface = Section.getDidSelectEvent();
            SectionDidSelectEvent1InterfaceJavaLangObjectNull = (SectionDidSelectEvent1Interface) != (null);
            if (SectionDidSelectEvent1InterfaceJavaLangObjectNull) {
                SectionDidSelectEvent1Interface.invoke(v, (Section));
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock keeps any bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionText = null;
        com.cyvorix.fups.core.model.simple.MoneyInterface sectionMoney = null;
        com.cyvorix.fups.core.viewmodel.spinner.EPinSpinnerItemSection Section = section;
        boolean sectionSelected = false;
        // isSelected is read whenever any of the three bits is set, because the check box depends
        // on all of them.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (Section != null) {
                        // read section.isSelected
                        sectionSelected = Section.isSelected();
                    }
        }
        int sectionHidePageMarginDpOneDp = 0;
        float sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp = 0;
        if ((dirtyFlags & 0x5L) != 0) {


                    boolean sectionIsHidden = false;
                if((dirtyFlags & 0x5L) != 0) {

                    // No field id maps to hidden, money or text. They are re-read only under 0x5,
                    // which means a new section, a notify-all or a full rebind.
                    if (Section != null) {
                        // read section.isHidden
                        sectionIsHidden = Section.isHidden();
                        // read section.money
                        sectionMoney = Section.getMoney();
                        // read section.text
                        sectionText = Section.getText();
                    }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(sectionIsHidden) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                    sectionHidePageMarginDpOneDp = (sectionIsHidden) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp);


                    // read rootLayout.getResources().getDimension(section.isHidden ? @dimen/page_margin_dp : @dimen/one_dp)
                    sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp = rootLayout.getResources().getDimension(sectionHidePageMarginDpOneDp);
                }
        }
        // Padding start and padding end both use the dimension chosen by isHidden: page_margin_dp
        // when hidden, otherwise one_dp, converted to pixels. With no section, the money and the
        // text are passed as null.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp);
                    androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionHidePageMarginDpOneDpGetDimensionRootLayoutGetResourcesPageMarginDpRootLayoutGetResourcesGetDimensionOneDp);
                    app.adapter.MoneyAmountTextBinding.setMoney(this.epinAmount, sectionMoney);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.epinNo1, sectionText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
                    // Only a full rebind attaches these listeners. The null means no
                    // OnCheckedChangeListener of its own, only the inverse listener that writes
                    // the state back to the section.
                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs.
            // This keeps the write-back through the inverse listener from bouncing back and forth.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, sectionSelected);
        }
    }
    // dirty flags: 0x1 section, 0x2 selected, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
