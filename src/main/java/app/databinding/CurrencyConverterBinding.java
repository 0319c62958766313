/*
 * Keeps a currency exchange layout in step with a CurrencyExchangeSection. Two MoneyAmountEditText
 * inputs show the section's from- and to-sections, and the root ConstraintLayout takes its padding
 * and background from the section's hidden and expanded state. setSection and the observer
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots
 * those bits, reads just the properties whose bits are set, and calls only the matching setters.
 * Three observed slots are kept: 0 for the section, 1 for its toSection and 2 for its fromSection,
 * and executeBindings re-registers slots 1 and 2 each time it reads those sub-sections.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.MoneyAmountBinding;

import com.cyvorix.fups.R;

public class CurrencyConverterBinding extends CurrencyExchangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is looked up by id; slots 0 to 2 are the root and the two inputs, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.currencyConverterIcon, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Bit map of pending work: 0x1 section, 0x2 toSection object, 0x4 fromSection object,
     * 0x8/0x10/0x20/0x40 toSection error, focusable, money and title, 0x80/0x100/0x200/0x400 the
     * same four for fromSection, 0x800 full rebind. Every mask in executeBindings includes both
     * 0x1 and 0x800, so either bit refreshes every view; hidden and expanded are re-read only
     * under those two bits.
     */
    private long mDirtyFlags = -1L;

    public CurrencyConverterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CurrencyConverterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local slots (0 to 2) that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 3
                , (com.cyvorix.fups.core.view.input.MoneyAmountEditText) bindings[1]
                , (com.cyvorix.fups.core.view.view.IconView) bindings[3]
                , (com.cyvorix.fups.core.view.input.MoneyAmountEditText) bindings[2]
        );
        this.fromAmountEdit.setTag(null);
        this.toAmountEdit.setTag(null);
        // Kept as its own field because executeBindings sets its background and padding and reads
        // dimension and color resources through it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits fold into one full pass; requestRebind
            // then schedules executeBindings.
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 41 is the same id that setSection reports through notifyPropertyChanged; any other id
        // returns false, telling the caller this binding has no such variable.
        if (41 == variableId) {
            setSection((com.cyvorix.section.currency.CurrencyExchangeSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable com.cyvorix.section.currency.CurrencyExchangeSection Section) {
        // Moves the slot-0 observer from the previous section to this one, so property changes on
        // the new section arrive in onFieldChange case 0.
        updateRegistration(0, Section);
        this.currencyExchangeSection = Section;
        synchronized (this) {
            // Because 0x1 is in every mask, a new section, or null, refreshes both inputs and the
            // root.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observed slot: 0 is the section, 1 the toSection and 2 the fromSection, as
        // registered in setSection and executeBindings. Returning true tells the base class that a
        // rebind is needed; unknown slots and field ids return false and change nothing.
        switch (localFieldId) {
            case 0:
                return onChangeCurrencySection((com.cyvorix.section.currency.CurrencyExchangeSection) object, fieldId);
            case 1:
                return onChangeMoneyAmountSection((com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection) object, fieldId);
            case 2:
                return onChangeMoneyAmountSectionRate((com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection) object, fieldId);
        }
        return false;
    }

    /**
     * Handles slot 1, the toSection. fieldId 0 marks the whole object (0x2); 50, 87, 112 and 164
     * set the bits that executeBindings tests before re-reading the error message, focusable flag,
     * money and title. Example: 112 sets 0x20, which among the output masks only 0x823 contains,
     * so only toAmountEdit's money is read again and rebound.
     */
    private boolean onChangeMoneyAmountSection(com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection moneyAmountSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets 0x1 and refreshes everything. 59 sets 0x4 and 166 sets 0x2: those bits make
     * executeBindings fetch fromSection or toSection again and reapply every value shown from that
     * side, because each of that side's masks contains its object bit.
     */
    private boolean onChangeCurrencySection(com.cyvorix.section.currency.CurrencyExchangeSection currencyExchangeSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 166) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the fromSection, with the same field ids as for toSection shifted to bits
     * 0x80 to 0x400; fieldId 0 sets 0x4, the fromSection object bit.
     */
    private boolean onChangeMoneyAmountSectionRate(com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection moneyAmountSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being set lands in mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the section or a sub-section is null: null texts and money,
        // false flags, and the non-hidden, non-expanded branches below.
        java.lang.String sectionFromSectionErrorMessage = null;
        java.lang.String sectionFromSectionTitle = null;
        com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection sectionToSection = null;
        com.cyvorix.fups.core.model.simple.MoneyInterface sectionToSectionMoney = null;
        boolean sectionHidden = false;
        com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection sectionFromSection = null;
        boolean sectionToSectionInputReadOnly = false;
        com.cyvorix.fups.core.model.simple.MoneyInterface sectionFromSectionMoney = null;
        int sectionExpandedBackgroundColor = 0;
        java.lang.String sectionToSectionTitle = null;
        com.cyvorix.section.currency.CurrencyExchangeSection section = currencyExchangeSection;
        boolean sectionFromSectionInputReadOnly = false;
        boolean sectionExpanded = false;
        float sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp = 0f;
        java.lang.String sectionToSectionErrorMessage1 = null;
        boolean sectionToSectionShowCurrencyCode1 = false;
        boolean sectionFromSectionInputFocusable2 = false;
        boolean sectionFromSectionShowCurrencyCode1 = false;
        boolean sectionToSectionInputFocusable1 = false;

        // 0xfff spans bits 0x1 to 0x800, every bit mDirtyFlags can hold.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0x87b is the union of all toSection masks, so the getter is called whenever any of
            // them is about to be tested.
            if ((dirtyFlags & 0x87bL) != 0) {
                if (section != null) {
                    // read section.toSection
                    sectionToSection = section.getToSection();
                }
                // Re-registering on every such pass keeps slot 1 on the current toSection, so a
                // replaced sub-section stops notifying and the new one starts; with a null section
                // the slot is left empty.
                updateRegistration(1, sectionToSection);

                // The read-only and currency-code flags have no bit of their own; they refresh
                // only on 0x1, 0x2 or 0x800.
                if ((dirtyFlags & 0x803L) != 0) {
                    if (sectionToSection != null) {
                        // read section.toSection.showCurrencyCode
                        sectionToSectionShowCurrencyCode1 = sectionToSection.getShowCurrencyCode();
                        // read section.toSection.isInputReadOnly()
                        sectionToSectionInputReadOnly = sectionToSection.isInputReadOnly();
                    }
                }
                if ((dirtyFlags & 0x823L) != 0) {

                    if(sectionToSection != null) {
                        // read section.toSection.money
                        sectionToSectionMoney = sectionToSection.getMoney();
                    }
                }


                if ((dirtyFlags & 0x80bL) != 0) {

                    if(sectionToSection != null) {
                        // read section.toSection.errorMessage
                        sectionToSectionErrorMessage1 = sectionToSection.getErrorMessage();
                    }
                }
                if ((dirtyFlags & 0x813L) != 0) {

                    if(sectionToSection != null) {
                        // read section.toSection.inputFocusable
                        sectionToSectionInputFocusable1 = sectionToSection.getInputFocusable();
                    }
                }
                if ((dirtyFlags & 0x843L) != 0) {

                    if(sectionToSection != null) {
                        // read section.toSection.title
                        sectionToSectionTitle = sectionToSection.getTitle();
                    }
                }
            }
            // Hidden chooses the root's start and end padding, page_margin_dp when true and one_dp
            // when false. Expanded chooses a transparent background over colorPrimaryBackground.
            if((dirtyFlags & 0x801L) != 0) {


                    if (section != null) {
                        // read section.hidden
                        sectionHidden = section.isHidden();
                        // read section.expanded
                        sectionExpanded = section.isExpanded();
                    }
                    if((dirtyFlags & 0x801L) != 0) {
                        if(sectionHidden) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x801L) != 0) {
                        if(sectionExpanded) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    if(sectionHidden) {
                        // read R.dimen.page_margin_dp
                        sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp = mboundView0.getResources().getDimension(R.dimen.page_margin_dp);
                    } else {
                        // read R.dimen.one_dp
                        sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp = mboundView0.getResources().getDimension(R.dimen.one_dp);
                    }


                    // read section_expanded ? R.color.transparent : R.color.colorPrimaryBackground
                    if (sectionExpanded) {
                        // read R.color.transparent
                        sectionExpandedBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, R.color.transparent);
                    } else {
                        // read R.color.colorPrimaryBackground
                        sectionExpandedBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(mboundView0, R.color.colorPrimaryBackground);
                    }
            }


            // 0xf85 is the union of all fromSection masks.
            if((dirtyFlags & 0xf85L) != 0) {
                if (section != null) {
                    // read section.fromSection
                    sectionFromSection = section.getFromSection();
                }
                // Performs the same re-registration as for slot 1, this time for the fromSection
                // in slot 2.
                updateRegistration(2, sectionFromSection);


                if ((dirtyFlags & 0xa05L) != 0) {

                    if (sectionFromSection != null) {
                        // read section.fromSection.money
                        sectionFromSectionMoney = sectionFromSection.getMoney();
                    }
                }
                if ((dirtyFlags & 0x805L) != 0) {


                    if (sectionFromSection != null) {
                        // read section.fromSection.showCurrencyCode
                        sectionFromSectionShowCurrencyCode1 = sectionFromSection.getShowCurrencyCode();
                        // read section.fromSection.isInputReadOnly()
                        sectionFromSectionInputReadOnly = sectionFromSection.isInputReadOnly();
                    }
                }
                if ((dirtyFlags & 0xc05L) != 0) {


                    if (sectionFromSection != null) {
                        // read section.fromSection.title
                        sectionFromSectionTitle = sectionFromSection.getTitle();
                    }
                }
                if ((dirtyFlags & 0x885L) != 0) {


                    if (sectionFromSection != null) {
                        // read section.fromSection.errorMessage
                        sectionFromSectionErrorMessage = sectionFromSection.getErrorMessage();
                    }
                }
                if ((dirtyFlags & 0x905L) != 0) {


                    if (sectionFromSection != null) {
                        // read section.fromSection.inputFocusable
                        sectionFromSectionInputFocusable2 = sectionFromSection.getInputFocusable();
                    }
                }
            }
        }

        // Each setter runs under the same mask its value was read under, so a value still at its
        // default is written only when the section or sub-section is null.
        if ((dirtyFlags & 0x885L) != 0) {
            this.fromAmountEdit.setErrorMessage(sectionFromSectionErrorMessage);
        }
        // Both inputs and the root follow the same expanded and hidden values. ViewBindingAdapter.setPaddingStart and ViewBindingAdapter.setPaddingEnd
        // receive the same dimension.
        if ((dirtyFlags & 0x801L) != 0) {
            MoneyAmountBinding.setInputFilledBackground(this.fromAmountEdit, sectionExpanded);
            MoneyAmountBinding.setInputFilledBackground(this.toAmountEdit, sectionExpanded);
            this.mboundView0.setBackgroundColor(sectionExpandedBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionHiddenR1Dimen1PageMarginDpSectionHiddenR1Dimen1OneDp);
        }
        // The fromSection read-only and currency-code setters run together because they share the
        // 0x805 mask.
        if ((dirtyFlags & 0x805L) != 0) {
            MoneyAmountBinding.setInputReadOnly(this.fromAmountEdit, sectionFromSectionInputReadOnly);
            MoneyAmountBinding.setShowCurrencyCode(this.fromAmountEdit, sectionFromSectionShowCurrencyCode1);
        }
        if ((dirtyFlags & 0x905L) != 0) {
            MoneyAmountBinding.setInputFocusable(this.fromAmountEdit, sectionFromSectionInputFocusable2);
        }
        if ((dirtyFlags & 0xa05L) != 0) {
            // If fromSection is null, setMoney receives null.
            MoneyAmountBinding.setMoney(this.fromAmountEdit, sectionFromSectionMoney);
        }
        if ((dirtyFlags & 0xc05L) != 0) {
            this.fromAmountEdit.setTitleKey(sectionFromSectionTitle);
        }
        if ((dirtyFlags & 0x80bL) != 0) {
            this.toAmountEdit.setErrorMessage(sectionToSectionErrorMessage1);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            MoneyAmountBinding.setInputReadOnly(this.toAmountEdit, sectionToSectionInputReadOnly);
            MoneyAmountBinding.setShowCurrencyCode(this.toAmountEdit, sectionToSectionShowCurrencyCode1);
        }
        if ((dirtyFlags & 0x813L) != 0) {
            MoneyAmountBinding.setInputFocusable(this.toAmountEdit, sectionToSectionInputFocusable1);
        }
        if ((dirtyFlags & 0x823L) != 0) {
            MoneyAmountBinding.setMoney(this.toAmountEdit, sectionToSectionMoney);
        }
        if ((dirtyFlags & 0x843L) != 0) {
            this.toAmountEdit.setTitleKey(sectionToSectionTitle);
        }
    }
}
