/*
 * Keeps a country spinner and a phone input in step with a CountryAndPhoneNumberSection and the
 * phone and spinner sections it holds. Each of the three objects is observed under its own
 * registration id, and their field changes only OR bits into dirtyFlags. executeBindings()
 * snapshots those bits, fetches the nested sections again, re-registers them and pushes only the
 * values whose masks match. Text typed into the phone input flows back the other way through
 * phoneNumberListener into the phone section.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import cylaRel.CylaRelBindings;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface;
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber;
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection;
import com.cyvorix.model.poko.recyclerview.spinner.CylaRelSection;
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection;
import com.cyvorix.widget.CylaRel;

import java.util.List;

/**
 * Binds a CountryAndPhoneNumberSection to a country spinner and a phone input. Each dirty bit
 * names one source of change, and executeBindings() turns the set bits into view updates.
 */
public class CountryPhoneNumberBindingImpl extends CountryPhoneNumberBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With a null map no view is looked up by id; mapBindings finds all three views from their
     * binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * This is the reverse path of two-way binding: on a text change it copies the input's text
     * into the current phone section. If the country section or its phone section is null, the
     * text is dropped. It is attached only on a full rebind (bit 0x400).
     */
    private InverseBindingListener phoneNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = FupsInputTextBindings.getInputText(phoneNumberInput);
            CountryAndPhoneNumberSection countrySection = CountryPhoneNumberBindingImpl.this.countrySection;
            if (countrySection != null) {
                PhoneNumberTextSection phoneSection = countrySection.getPhoneSection();
                if (phoneSection != null) {
                    phoneSection.setInputText(textString);
                }
            }
        }
    };
    /**
     * Bit map: 0x1 is the country section, and 0x2 and 0x4 are the phone and spinner sections as a
     * whole. 0x8, 0x10, 0x20 and 0x40 are phone fields 87, 33, 170 and 50. 0x80, 0x100 and 0x200
     * are spinner fields 164, 50 and 95. 0x400 is a full rebind. The value starts at -1, so hasPendingBindings()
     * reports pending work until the constructor's invalidateAll() narrows it to 0x400.
     */
    private long dirtyFlags = -1;
    /**
     * Slot 0, the root; it receives the start and end padding.
     */
    private final LinearLayout rootLayout;

    public CountryPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Here 3 sizes the bindings array: slot 0 is the root layout, 1 the spinner and 2 the
        // phone input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private CountryPhoneNumberBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // 3 is the number of observed objects. It matches registration ids 0 (country), 1 (phone)
        // and 2 (spinner) used in onFieldChange and executeBindings().
        super(bindingComponent, root, 3
                , (CylaRel) bindings[1]
                , (TextInputPhoneNumber) bindings[2]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clearing the mapping tags here leaves the view tags free for the values executeBindings() later sets
        // from the sections.
        rootLayout.setTag(null);
        countrySpinner.setTag(null);
        phoneNumberInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending narrower bits are folded into one full
            // pass. 0x400 is part of every mask in executeBindings().
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 41 is accepted; any other id returns false and leaves the binding unchanged.
        if (41 == variableId) {
            setCountrySection((CountryAndPhoneNumberSection) variable);
            return true;

        }
        return false;

    }

    public void setCountrySection(CountryAndPhoneNumberSection countrySection) {
        // Moves observation id 0 to the new object, so its whole-object change notices reach
        // onCountrySectionChanged; null is allowed and drops the observation.
        updateRegistration(0, countrySection);
        this.countrySection = countrySection;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // This uses the same id 41 that setVariable accepts.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The registration id says which object changed: 0 is the country section, 1 the phone
        // section and 2 the spinner section. A true return asks the framework to schedule a
        // rebind; false leaves the views as they are.
        switch (localFieldId) {
            case 0:
                return onCountrySectionChanged((CountryAndPhoneNumberSection) object, fieldId);
            case 1:
                return onPhoneSectionChanged((PhoneNumberTextSection) object, fieldId);
            case 2:
                return onSpinnerSectionChanged((CylaRelSection) object, fieldId);
        }
        return false;
    }

    private boolean onPhoneSectionChanged(PhoneNumberTextSection PhoneSection, int fieldId) {
        // fieldId 0 is a whole-object change; bit 0x2 re-reads only the phone section's values and
        // leaves the spinner and padding alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 170) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountrySectionChanged(CountryAndPhoneNumberSection CountrySection, int fieldId) {
        // Only a whole-object change counts here; a notice for any single country field returns
        // false, so padding and the disabled state refresh only on this or on setCountrySection.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSpinnerSectionChanged(CylaRelSection SpinnerSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while this pass runs are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountryAndPhoneNumberSection countrySection = this.countrySection;
        // Each value starts as null, false or 0, and that default is what the view gets when a
        // section in the chain is null.
        String sectionTitleKeySpinnerSection = null;
        Object sectionTagPhoneSection = null;
        kotlin.jvm.functions.Function2<View, Boolean, kotlin.Unit> sectionOnFocusFunctionPhoneSection = null;
        String sectionTitleKeyPhoneSection = null;
        String sectionErrorMessageSpinnerSection = null;
        List<DataTransferObjectInterface> sectionSpinnerItemsSpinnerSection = null;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnTextCompleteFunctionPhoneSection = null;
        boolean sectionIsDisabledCountrySection = false;
        String sectionErrorMessagePhoneSection = null;
        String sectionInputTextPhoneSection = null;
        kotlin.jvm.functions.Function1<View, kotlin.Unit> sectionOnTextChangeFunctionPhoneSection = null;
        float sectionPageMarginCountrySection = 0f;
        PhoneNumberTextSection sectionPhoneSection = null;
        boolean sectionHasPageMarginCountrySection = false;
        int sectionSelectedIndexSpinnerSection = 0;
        String sectionCountryCodePhoneSection = null;
        boolean sectionIsInputFocusablePhoneSection = false;
        CylaRelSection sectionSpinnerSection = null;
        Object sectionTagSpinnerSection = null;

        // 0x7ff covers every bit from 0x1 to 0x400, so any pending change enters this block.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x47b is the country bit, the phone object bit, the four phone field bits and 0x400.
            if ((dirtyFlags & 0x47bL) != 0) {
                if (countrySection != null) {
                    sectionPhoneSection = countrySection.getPhoneSection();
                }
                // Registering again each time the phone section is fetched keeps observation on
                // whichever object the country section holds now; a null result removes it.
                updateRegistration(1, sectionPhoneSection);

                // Tag, callbacks and title key have no field bit of their own, so they are read
                // only for a new country or phone section or a full rebind.
                if ((dirtyFlags & 0x403L) != 0) {
                    if (sectionPhoneSection != null) {
                        sectionTagPhoneSection = sectionPhoneSection.getViewTag();
                        sectionOnTextCompleteFunctionPhoneSection = sectionPhoneSection.getOnTextCompleteFunction();
                        sectionOnTextChangeFunctionPhoneSection = sectionPhoneSection.getOnTextChangeFunction();
                        sectionOnFocusFunctionPhoneSection = sectionPhoneSection.getOnFocusFunction();
                        sectionTitleKeyPhoneSection = sectionPhoneSection.getTitleKey();
                    }
                }
                // Worked case: field 33 sets 0x10 alone; 0x47b and 0x413 match, so the phone
                // section is fetched and re-registered and only setCountryCode runs below.
                if ((dirtyFlags & 0x413L) != 0) {
                    if (sectionPhoneSection != null) {
                        sectionCountryCodePhoneSection = sectionPhoneSection.getCountryCode();
                    }
                }
                if ((dirtyFlags & 0x423L) != 0) {
                    if (sectionPhoneSection != null) {
                        sectionInputTextPhoneSection = sectionPhoneSection.getInputText();
                    }
                }
                if ((dirtyFlags & 0x443L) != 0) {
                    if (sectionPhoneSection != null) {
                        sectionErrorMessagePhoneSection = sectionPhoneSection.getErrorMessage();
                    }
                }
                if ((dirtyFlags & 0x40bL) != 0) {
                    if (sectionPhoneSection != null) {
                        sectionIsInputFocusablePhoneSection = sectionPhoneSection.isInputFocusable();
                    }
                }
            }
            // 0x785 is the country bit, the spinner object bit, spinner fields 164, 50 and 95, and
            // 0x400.
            if ((dirtyFlags & 0x785L) != 0) {
                if (countrySection != null) {
                    sectionSpinnerSection = countrySection.getSpinnerSection();
                }
                // Same re-registration as for the phone section, under id 2.
                updateRegistration(2, sectionSpinnerSection);

                // Selected index and tag share one mask, so they refresh only on a new spinner or
                // country section or a full rebind.
                if ((dirtyFlags & 0x405L) != 0) {
                    if (sectionSpinnerSection != null) {
                        sectionSelectedIndexSpinnerSection = sectionSpinnerSection.getSelectedIndex();
                        sectionTagSpinnerSection = sectionSpinnerSection.getViewTag();
                    }
                }
                if ((dirtyFlags & 0x485L) != 0) {
                    if (sectionSpinnerSection != null) {
                        sectionTitleKeySpinnerSection = sectionSpinnerSection.getTitleKey();
                    }
                }
                if ((dirtyFlags & 0x505L) != 0) {
                    if (sectionSpinnerSection != null) {
                        sectionErrorMessageSpinnerSection = sectionSpinnerSection.getErrorMessage();
                    }
                }
                if ((dirtyFlags & 0x605L) != 0) {
                    if (sectionSpinnerSection != null) {
                        sectionSpinnerItemsSpinnerSection = sectionSpinnerSection.getItems();
                    }
                }
            }
            if ((dirtyFlags & 0x401L) != 0) {

                if (countrySection != null) {
                    sectionHasPageMarginCountrySection = countrySection.isHidden();
                    sectionIsDisabledCountrySection = countrySection.isDisabled();
                }
                if ((dirtyFlags & 0x401L) != 0) {
                    if (sectionHasPageMarginCountrySection) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // getDimension returns pixels as a float; isHidden() true selects page_margin_dp,
                // while false or a null section selects one_dp.
                sectionPageMarginCountrySection = (rootLayout.getResources().getDimension((sectionHasPageMarginCountrySection) ? R.dimen.page_margin_dp : R.dimen.one_dp));
            }
        }
        // 0x401 fires on a new country section or a full rebind; the same padding goes to start
        // and end, and the disabled flag goes to both spinner and input.
        if ((dirtyFlags & 0x401L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionPageMarginCountrySection);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionPageMarginCountrySection);

            // The country section itself is the spinner's value-change listener, and it is passed
            // even when null.
            this.countrySpinner.setSelectedValueChangeListener(countrySection);

            CylaRelBindings.setDisabled(this.countrySpinner, sectionIsDisabledCountrySection);

            FupsInputTextBindings.setDisabled(this.phoneNumberInput, sectionIsDisabledCountrySection);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.countrySpinner.setTag(sectionTagSpinnerSection);

            CylaRelBindings.setSelectedIndex(this.countrySpinner, sectionSelectedIndexSpinnerSection);
        }
        if ((dirtyFlags & 0x485L) != 0) {

            this.countrySpinner.setTitleKey(sectionTitleKeySpinnerSection);
        }
        if ((dirtyFlags & 0x505L) != 0) {

            this.countrySpinner.setErrorMessage(sectionErrorMessageSpinnerSection);
        }
        // The item list is replaced only on a new spinner or country section, a full rebind or
        // spinner field 95.
        if ((dirtyFlags & 0x605L) != 0) {

            CylaRelBindings.setItems(this.countrySpinner, sectionSpinnerItemsSpinnerSection);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            this.phoneNumberInput.setTag(sectionTagPhoneSection);

            // The three callbacks come from the phone section and are set on every 0x403 pass,
            // null included.
            FupsInputTextBindings.setOnTextChangeListener(this.phoneNumberInput, sectionOnTextChangeFunctionPhoneSection);

            FupsInputTextBindings.setOnFocusChangeListener(this.phoneNumberInput, sectionOnFocusFunctionPhoneSection);

            FupsInputTextBindings.setOnCompleteListener(this.phoneNumberInput, sectionOnTextCompleteFunctionPhoneSection);

            this.phoneNumberInput.setTitleKey(sectionTitleKeyPhoneSection);
        }
        if ((dirtyFlags & 0x40bL) != 0) {

            // One flag drives both focusable and focusable-in-touch-mode, so the two never
            // disagree.
            FupsInputTextBindings.setInputFocusable(this.phoneNumberInput, sectionIsInputFocusablePhoneSection);

            FupsInputTextBindings.setInputFocusableInTouchMode(this.phoneNumberInput, sectionIsInputFocusablePhoneSection);
        }
        if ((dirtyFlags & 0x413L) != 0) {

            this.phoneNumberInput.setCountryCode(sectionCountryCodePhoneSection);
        }
        if ((dirtyFlags & 0x423L) != 0) {

            // Field 170 sets 0x20, so a change to the section's input text reaches the view
            // through this call.
            FupsInputTextBindings.setInputText(this.phoneNumberInput, sectionInputTextPhoneSection);
        }
        // Attached on full rebinds only, not on section changes, since the listener reads
        // countrySection when it fires.
        if ((dirtyFlags & 0x400L) != 0) {
            FupsInputTextBindings.setInputTextChangedListener(this.phoneNumberInput, phoneNumberListener);
        }
        if ((dirtyFlags & 0x443L) != 0) {

            this.phoneNumberInput.setErrorMessage(sectionErrorMessagePhoneSection);
        }
    }
}
