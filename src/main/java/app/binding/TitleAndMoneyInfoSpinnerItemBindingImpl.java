/*
 * Binds a TitleAndMoneyInfoSpinnerItemSection to a row made of a check box, two text views and a
 * divider, and routes user input back to the section. Setters and observed property changes only
 * record bits in mDirtyFlags and request a rebind. executeBindings then takes those bits, clears
 * them and refreshes only the view groups they cover. The bits are 0x1 for a new section, 0x2 for
 * a selected change, 0x4 for a hidden change and 0x8 for a full rebind. Toggling the check box
 * writes its state back through setSelected, and clicks on the row or on either text fire the
 * section's select event.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.viewmodel.spinner.TitleAndMoneyInfoSpinnerItemSection;

public class TitleAndMoneyInfoSpinnerItemBindingImpl extends app.binding.TitleAndMoneyInfoSpinnerItemBinding implements app.callback.BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener tertiaryClickListener;
    private final android.view.View.OnClickListener rootClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of section.isSelected()
            //         is section.setSelected(checkBox.checked)
            boolean sectionIsSelectedCheckBoxChecked = checkBox.isChecked();
            // section != null
            boolean sectionJavaLangObjectNull = false;
            // section
            TitleAndMoneyInfoSpinnerItemSection section = TitleAndMoneyInfoSpinnerItemBindingImpl.this.section;

            sectionJavaLangObjectNull = (section) != (null);
            if (sectionJavaLangObjectNull) {
                section.setSelected(((sectionIsSelectedCheckBoxChecked) ? (true) : (false)));
            }
        }
    };
    /**
     * Starts at -1, but the constructor overwrites it with 0x8 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TitleAndMoneyInfoSpinnerItemBindingImpl(DataBindingComponent bindingComponent,
                                                View root) {
        // mapBindings returns 5 views: index 0 the root layout, 1 the check box, 2 and 3 the text
        // views and 4 the plain View, all cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TitleAndMoneyInfoSpinnerItemBindingImpl(DataBindingComponent bindingComponent,
                                                 View root,
                                                 Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[1]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        this.secondaryClickListener = new app.callback.BindingClickListener(this, 2);
        this.tertiaryClickListener = new app.callback.BindingClickListener(this, 3);
        this.rootClickListener = new app.callback.BindingClickListener(this, 1);
        // The full-rebind bit makes the first pass also attach the click and checked listeners,
        // which are attached only when 0x8 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 is part of every mask tested in
            // executeBindings.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the section variable is handled; any other id returns false and changes nothing.
        if (BR.section == variableId) {
            setSection((TitleAndMoneyInfoSpinnerItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(TitleAndMoneyInfoSpinnerItemSection Section) {
        // Moves observable slot 0 to the new section, so only its property changes reach
        // onFieldChange; a null section just clears the slot.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSectionFieldChanged((TitleAndMoneyInfoSpinnerItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChanged(TitleAndMoneyInfoSpinnerItemSection Section, int fieldId) {
        // A change to all properties counts as a new section. Only selected and hidden are watched
        // on their own, so hideLine, the texts and the cell sizes refresh only on a new section, a
        // hidden change or a full rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.selected) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.hidden) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made during this pass set new bits
        // and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionIsSelected = false;
        boolean sectionIsHidden = false;
        String sectionGetMoneyAmount = null;
        int sectionGetMinCellHeight = 0;
        java.lang.String sectionGetText = null;
        int sectionGetMinCellWidth = 0;
        // section.isHideLine()
        boolean SectionIsHideLine = false;
        // section
        TitleAndMoneyInfoSpinnerItemSection section = this.section;
        // is-hidden ? @dimen/page_margin_dp : @dimen/one_dp
        float isHiddenDimenPageMarginDpDimenOneDp = 0;
        // is-selected
        boolean isSelected = false;
        // section.isHideLine() ? View.GONE : View.VISIBLE
        int isHideLineViewGONEViewVISIBLE = 0;

        // 0xf covers all four bits, so any pending change enters here; with no bits set the method
        // writes nothing.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1 | 0x4 | 0x8, set on section swap, hidden change or full rebind. With a null
            // section, the texts stay null, the cell sizes 0 and isHidden false.
            if ((dirtyFlags & 0xdL) != 0) {
                if (section != null) {
                    // read section.getMoneyAmountString()
                    sectionGetMoneyAmount = section.getMoneyAmountString();
                    // read section.getMinCellHeight()
                    sectionGetMinCellHeight = section.getMinCellHeight();
                    // read section.getText()
                    sectionGetText = section.getText();
                    // read section.isHidden()
                    sectionIsHidden = section.isHidden();
                    // read section.getMinCellWidth()
                    sectionGetMinCellWidth = section.getMinCellWidth();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionIsHidden) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read section.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
                isHiddenDimenPageMarginDpDimenOneDp = sectionIsHidden ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.one_dp);
            }
            // 0xb = 0x1 | 0x2 | 0x8. Example: a selected change alone gives flags 0x2. 0x2 & 0xd
            // is zero, so texts, margins, padding and divider are skipped, while 0x2 & 0xb is
            // nonzero, so only the check box state is refreshed.
            if ((dirtyFlags & 0xbL) != 0) {

                if (section != null) {
                    // read section.isSelected()
                    sectionIsSelected = section.isSelected();
                }
                // read section.isSelected() ? true : false
                isSelected = ((sectionIsSelected) ? (true) : (false));
            } else {
                isSelected = false;
            }
            if ((dirtyFlags & 0xdL) != 0) {

                // With a null section hideLine stays false, so the divider is made visible.
                if (section != null) {
                    // read section.isHideLine()
                    SectionIsHideLine = section.isHideLine();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (SectionIsHideLine) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read section.isHideLine() ? View.GONE : View.VISIBLE
                isHideLineViewGONEViewVISIBLE = SectionIsHideLine ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // amountText is the wide view beside the check box (the title), titleText the one at the end (the amount).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, sectionGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sectionGetMoneyAmount);
            ViewLayoutBindings.setTopMargin(this.rootLayout, sectionGetMinCellWidth);
            ViewLayoutBindings.setBottomMargin(this.rootLayout, sectionGetMinCellHeight);
            // Start and end padding share one value, and with no section isHidden is false, so
            // both use one_dp.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, isHiddenDimenPageMarginDpDimenOneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, isHiddenDimenPageMarginDpDimenOneDp);
        }
        // Listeners are set only on full rebinds. A new section needs no reattachment, because
        // every listener reads this.section at the moment it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
            // The null leaves no plain checked-change listener, so only checkedChangeListener
            // receives each toggle.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox
                    , null
                    , this.checkedChangeListener);
            this.titleText.setOnClickListener(this.tertiaryClickListener);
            this.amountText.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // setChecked changes the box only when its state differs. So when a write-back from
            // the check box comes back as a selected change, this step leaves the box alone and
            // does not fire the inverse listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isSelected);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // GONE rather than INVISIBLE, so a hidden divider also gives up its space in the
            // layout.
            this.divider.setVisibility(isHideLineViewGONEViewVISIBLE);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // section != null ? section.getDidSelectEvent() : null != null
        boolean sectionJavaLangObjectNullSectionGetDidSelectEventNull = false;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // section != null
        boolean sectionJavaLangObjectNull1 = false;
        // section
        TitleAndMoneyInfoSpinnerItemSection section = this.section;
        // section != null ? section.getDidSelectEvent() : null
        kotlin.jvm.functions.Function2<android.view.View, DataTransferObject, kotlin.Unit> sectionJavaLangObjectNullSectionGetDidSelectEvent = null;
        // section != null ? section.getDidSelectEvent() : null
        kotlin.jvm.functions.Function2<android.view.View, DataTransferObject, kotlin.Unit> sectionJavaLangObjectNullSectionGetDidSelectEvent_1 = null;
        // section != null ? section.getDidSelectEvent() : null
        kotlin.jvm.functions.Function2<android.view.View, DataTransferObject, kotlin.Unit> sectionJavaLangObjectNullSectionGetDidSelectEvent_2 = null;

        // All three ids do the same thing: they read this.section at click time, fetch its select
        // event and call it with the clicked view and the section. A null section, a null event or
        // an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // section != null
                sectionJavaLangObjectNull1 = (section) != (null);
                if (sectionJavaLangObjectNull1) {

                    sectionJavaLangObjectNullSectionGetDidSelectEvent_2 = section.getDidSelectEvent();

                    sectionJavaLangObjectNullSectionGetDidSelectEventNull = (sectionJavaLangObjectNullSectionGetDidSelectEvent_2) != (null);
                    if (sectionJavaLangObjectNullSectionGetDidSelectEventNull) {

                        // The section itself is passed as the DataTransferObject argument.
                        sectionJavaLangObjectNullSectionGetDidSelectEvent_2.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 2: {
                // section != null
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {

                    sectionJavaLangObjectNullSectionGetDidSelectEvent = section.getDidSelectEvent();

                    sectionJavaLangObjectNullSectionGetDidSelectEventNull = (sectionJavaLangObjectNullSectionGetDidSelectEvent) != (null);
                    if (sectionJavaLangObjectNullSectionGetDidSelectEventNull) {

                        sectionJavaLangObjectNullSectionGetDidSelectEvent.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
            case 3: {
                // section != null
                sectionJavaLangObjectNull = (section) != (null);
                if (sectionJavaLangObjectNull) {

                    sectionJavaLangObjectNullSectionGetDidSelectEvent_1 = section.getDidSelectEvent();

                    sectionJavaLangObjectNullSectionGetDidSelectEventNull = (sectionJavaLangObjectNullSectionGetDidSelectEvent_1) != (null);
                    if (sectionJavaLangObjectNullSectionGetDidSelectEventNull) {

                        sectionJavaLangObjectNullSectionGetDidSelectEvent_1.invoke(callbackArg_0, section);
                    }
                }
                break;
            }
        }
    }
}
