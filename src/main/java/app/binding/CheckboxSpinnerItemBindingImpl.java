/*
 * Binds one checkbox row of a spinner list to a CheckboxSpinnerItemSection. executeBindings copies
 * the section's selection, text, font, text size, divider visibility, side padding and background
 * onto the views. Observable changes on the section arrive through onFieldChange, which sets bits
 * in dirtyFlags so that the rebind scheduled by requestRebind updates only the views whose bits
 * are set. User input flows back two ways: ticking the checkbox writes the new state through
 * checkedListener, and tapping the row runs onClick, which hands the row to the section's
 * didSelectEvent callback. Both listeners are attached only on the full-refresh pass that
 * invalidateAll starts.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;

public class CheckboxSpinnerItemBindingImpl extends CheckboxSpinnerItemBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    /**
     * Two-way path for the checked state: the adapter fires this on each checkbox change and it
     * copies isChecked into section.setSelected. When no section is set the change is dropped, so
     * the new state lives only on the view.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean s_checked = checkBox.isChecked();
            // Reading the field once into a local keeps the null check and the setSelected call on
            // the same reference, even if setSection runs in between.
            com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection sectionJavaLangObjectNull = section;
            if ((sectionJavaLangObjectNull != null)) {
                sectionJavaLangObjectNull.setSelected(s_checked);
            }
        }
    };
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll in the
     * constructor narrows it to 0x20. Bit meanings: 0x1 section replaced or all its fields
     * changed, 0x2 selected, 0x4 fontFamily, 0x8 textSize, 0x10 hideLine, 0x20 full refresh
     * including listener setup.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public CheckboxSpinnerItemBindingImpl(DataBindingComponent bindingComponent,
                                          View root) {
        // mapBindings collects four views into an array in the order the private constructor casts
        // them: 0 root layout, 1 checkbox, 2 label, 3 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CheckboxSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the section, is ever registered.
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[1], (com.cyvorix.fups.core.view.view.FupsTextView) bindings[2]
                , (android.view.View) bindings[3], null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped, so none keeps a tag value from the layout.
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.divider.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // This runs last, after clickListener exists, so the first pass can attach both listeners
        // through the 0x20 bit. BindingClickListener gets id 1, the only id in use, so onClick
        // never branches on sourceId.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x20 alone matches every mask tested in
            // executeBindings (0x21, 0x23, 0x25, 0x29, 0x31 and 0x20), so every view is rebound
            // and the listeners are attached.
            dirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Only the BR.section id is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection Section) {
        // The new section is registered first, so its later property events reach onFieldChange
        // under slot 0; whatever was registered in that slot before is replaced.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            // Bit 0x1 is in every value mask, so a new section refreshes all views. The listeners
            // are not re-attached; they stay from the 0x20 pass and read the section field when
            // they fire.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot. Returning true makes the base class schedule a rebind; false
        // ignores the event.
        switch (localFieldId) {
            case 0:
                return onSectionFieldChange((com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChange(com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection Section, int fieldId) {
        // Each tracked property sets its own bit; any other field id returns false. Text,
        // drawable, hidden and expanded have no case, so they refresh only on BR._all, a new
        // section or a full refresh. Example: a BR.textSize event sets 0x8, which only mask 0x29
        // matches, so only the label text size is set again.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.selected) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.fontFamily) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.textSize) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.hideLine) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being set adds bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the section is null: the box is unchecked, the text is null,
        // sizes and the font are 0, the divider is visible, padding is one_dp and the background
        // is transparent.
        float CheckboxSpinnerItemSectionDoubleCheckboxSpinnerItemSectionTextSize = 0f;
        boolean CheckboxSpinnerItemSectionIsSelected = false;
        com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection checkboxSpinnerItemSection = this.section;
        int CheckboxSpinnerItemSectionFontFamilyInt = 0;
        int rootLayoutBackgroundColor = 0;
        int CheckboxSpinnerItemSectionVisibility = 0;
        int CheckboxSpinnerItemSectionDrawableResInt = 0;
        float sectionDoubleLabelMargin = 0f;
        java.lang.String CheckboxSpinnerItemSectionText = null;

        // 0x3f is the union of all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x20, for example 0x29 = 0x20 | 0x8
            // | 0x1 for textSize. The value is therefore read on its own event, on a new section
            // or on a full refresh.
            if ((dirtyFlags & 0x29L) != 0) {
                // read section.textSize
                if (checkboxSpinnerItemSection != null) {
                    CheckboxSpinnerItemSectionDoubleCheckboxSpinnerItemSectionTextSize = checkboxSpinnerItemSection.getTextSize();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // read section.isSelected()
                if (checkboxSpinnerItemSection != null) {
                    CheckboxSpinnerItemSectionIsSelected = checkboxSpinnerItemSection.isSelected();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // read section.isHideLine()
                boolean CheckboxSpinnerItemSectionIsHideLine = false;
                if (checkboxSpinnerItemSection != null) {
                    CheckboxSpinnerItemSectionIsHideLine = checkboxSpinnerItemSection.isHideLine();
                }
                // The divider inverts hideLine: true gives GONE, while false or a null section
                // gives VISIBLE.
                boolean CheckboxSpinnerItemSectionIsLineShown = !CheckboxSpinnerItemSectionIsHideLine;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (CheckboxSpinnerItemSectionIsLineShown) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read section.isHideLine() ? View.GONE : View.VISIBLE
                CheckboxSpinnerItemSectionVisibility = ((CheckboxSpinnerItemSectionIsLineShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Hidden, text, drawable and expanded have no bits of their own, so they are read
            // together under the shared 0x21 mask.
            if ((dirtyFlags & 0x21L) != 0) {
                // read section.isHidden()
                boolean CheckboxSpinnerItemSectionIsHidden = false;
                // read section.isExpanded()
                boolean CheckboxSpinnerItemSectionIsExpanded = false;
                // read section.text
                java.lang.String CheckboxSpinnerItemSectionEventText = null;
                // read section.getDrawableRes()
                int CheckboxSpinnerItemSectionDrawableRes = 0;
                if (checkboxSpinnerItemSection != null) {
                    // read section.isHidden()
                    CheckboxSpinnerItemSectionIsHidden = checkboxSpinnerItemSection.isHidden();
                    // read section.text
                    CheckboxSpinnerItemSectionEventText = checkboxSpinnerItemSection.getText();
                    // read section.getDrawableRes()
                    CheckboxSpinnerItemSectionDrawableRes = checkboxSpinnerItemSection.getDrawableRes();
                    // read section.isExpanded()
                    CheckboxSpinnerItemSectionIsExpanded = checkboxSpinnerItemSection.isExpanded();
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (CheckboxSpinnerItemSectionIsHidden) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (CheckboxSpinnerItemSectionIsExpanded) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read section.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
                sectionDoubleLabelMargin = this.rootLayout.getResources().getDimension(((CheckboxSpinnerItemSectionIsHidden) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp)));
                // read section.isExpanded() ? @color/colorSecondaryBackground : @color/transparent
                rootLayoutBackgroundColor = ((CheckboxSpinnerItemSectionIsExpanded) ? (getColorFromResource(this.rootLayout, R.color.colorSecondaryBackground)) : (getColorFromResource(this.rootLayout, R.color.transparent)));
                // Padding and background computed above follow the two flags. Hidden true uses
                // page_margin_dp as start and end padding, otherwise one_dp. Expanded true uses
                // colorSecondaryBackground, otherwise transparent.
                CheckboxSpinnerItemSectionText = CheckboxSpinnerItemSectionEventText;
                CheckboxSpinnerItemSectionDrawableResInt = CheckboxSpinnerItemSectionDrawableRes;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // read section.fontFamily
                if (checkboxSpinnerItemSection != null) {
                    CheckboxSpinnerItemSectionFontFamilyInt = checkboxSpinnerItemSection.getFontFamily();
                }
            }
        }
        // This block runs on 0x21 only. The label text goes through applyTextStyle with every
        // style argument zero or false; font and size are set separately below under their own
        // bits.
        if ((dirtyFlags & 0x21L) != 0) {

            this.rootLayout.setBackgroundColor(rootLayoutBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionDoubleLabelMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionDoubleLabelMargin);
            ViewLayoutBindings.setBackgroundResource(this.checkBox, CheckboxSpinnerItemSectionDrawableResInt);
            FupsTextViewBindings.applyTextStyle((com.cyvorix.fups.core.view.view.FupsTextView) this.label, CheckboxSpinnerItemSectionText, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
        // Listeners are attached only on the full-refresh pass, once per invalidateAll rather than
        // on every section change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        // The adapter's setChecked sets the state only when it differs from the current one, so
        // echoing a value that checkedListener just wrote back does not fire another change.
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, CheckboxSpinnerItemSectionIsSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.divider.setVisibility(CheckboxSpinnerItemSectionVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            ViewLayoutBindings.setTypefaceStyle(this.label, CheckboxSpinnerItemSectionFontFamilyInt);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.label, CheckboxSpinnerItemSectionDoubleCheckboxSpinnerItemSectionTextSize);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // checkboxSpinnerItemSection
        com.cyvorix.fups.core.viewmodel.spinner.CheckboxSpinnerItemSection checkboxSpinnerItemSection = this.section;
        // checkboxSpinnerItemSection != null
        boolean checkboxSpinnerItemSectionJavaLangObjectNull = false;
        // checkboxSpinnerItemSection.getDidSelectEvent() != null
        boolean checkboxSpinnerItemSectionGetDidSelectEventJavaLangObjectNull = false;
        // checkboxSpinnerItemSection.getDidSelectEvent()
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> checkboxSpinnerItemSectionGetDidSelectEvent = null;


        // Row taps arrive here through clickListener. Nothing happens unless the section and its
        // didSelectEvent are both non-null; the callback receives the tapped view and the section
        // as its data object.
        checkboxSpinnerItemSectionJavaLangObjectNull = (checkboxSpinnerItemSection) != (null);
        if (checkboxSpinnerItemSectionJavaLangObjectNull) {


            // checkboxSpinnerItemSection.getDidSelectEvent()
            checkboxSpinnerItemSectionGetDidSelectEvent = checkboxSpinnerItemSection.getDidSelectEvent();

            checkboxSpinnerItemSectionGetDidSelectEventJavaLangObjectNull = (checkboxSpinnerItemSectionGetDidSelectEvent) != (null);
            if (checkboxSpinnerItemSectionGetDidSelectEventJavaLangObjectNull) {

                checkboxSpinnerItemSectionGetDidSelectEvent.invoke(callbackArg, checkboxSpinnerItemSection);
            }
        }
    }
}
