/*
 * Binds one card row of a spinner list to a SecureCardSpinnerItemSection and, through it, to the
 * section's SecureCardResponse. It fills name and detail text, the brand icon, side padding and
 * the checkbox state. Two observable slots are used: slot 0 holds the section and slot 1 the
 * response. executeBindings re-registers slot 1 each time it reads the response, so the row
 * follows whichever response the section currently holds. Property events set bits in dirtyFlags
 * and the scheduled rebind updates only the matching views. Checkbox toggles return to the section
 * through checkedListener, and row taps reach its didSelectEvent through onClick; both are
 * attached on the full-refresh pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;

public class SecureCardSpinnerItemBindingImpl extends SecureCardSpinnerItemBinding implements BindingClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has no binding expression. Mapping its id to index 5 lets mapBindings place
        // it where the parent constructor expects it.
        sViewsWithIds.put(R.id.sectionCreditCardSpinnerItemDivider, 5);
    }

    /**
     * Copies the checkbox state into section.setSelected on each change; with a null section the
     * value is dropped.
     */
    private androidx.databinding.InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean s_checked = checkBox.isChecked();
            com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection sectionJavaLangObjectNull = Section;
            if ((sectionJavaLangObjectNull != null)) {
                sectionJavaLangObjectNull.setSelected(s_checked);
            }
        }
    };
    /**
     * -1 until the constructor's invalidateAll sets 0x8. Bit meanings: 0x1 section replaced or all
     * fields, 0x2 response reported all fields changed, 0x4 selected, 0x8 full refresh.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public SecureCardSpinnerItemBindingImpl(DataBindingComponent bindingComponent,
                                            View root) {
        // Six views are mapped: 0 root, 1 checkbox, 2 icon, 3 name text, 4 detail text, 5 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SecureCardSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // The slot count is 2: the section in slot 0 and its response in slot 1.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.TextView) bindings[3]
                , (com.cyvorix.fups.core.view.input.FupsCheckBox) bindings[1], (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.checkBox.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new BindingClickListener(this, 1);
        // invalidateAll comes last so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches every mask tested in executeBindings (0x9, 0xb, 0xd and 0x8).
            dirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection Section) {
        // Only slot 0 is updated here; the response slot is refreshed when executeBindings next
        // reads the response.
        updateRegistration(0, Section);
        this.Section = Section;
        synchronized (this) {
            // 0x1 is part of every mask except the bare 0x8 check, so a new section reloads the
            // texts, padding, icon and checked state but leaves the listeners in place.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 events come from the response object registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onSectionFieldChange((com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection) object, fieldId);
            case 1:
                return onResponseFieldChange((com.cyvorix.fups.core.model.dto.card.SecureCardResponse) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChange(com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection Section, int fieldId) {
        // BR.selected sets 0x4, which only 0xd matches, so only setChecked reruns. Other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.selected) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onResponseFieldChange(com.cyvorix.fups.core.model.dto.card.SecureCardResponse Response, int fieldId) {
        // Only BR._all is tracked for the response. It sets 0x2, which only 0xb matches, so the
        // brand icon is recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes arriving mid-pass wait for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply to a null section: an unchecked box, null texts and icon, and
        // one_dp padding because hidden reads as false.
        float SecureCardSpinnerItemSectionDoubleSecureCardSpinnerItemSectionMarginSide = 0f;
        com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection secureCardSpinnerItemSection = this.Section;
        boolean SecureCardSpinnerItemSectionIsSelected = false;
        android.graphics.drawable.Drawable secureCardResponseBrandIcon = null;
        com.cyvorix.fups.core.enums.CardBrands secureCardResponseBrand = null;
        java.lang.String secureCardSpinnerItemSectionMaskedNumber = null;
        java.lang.String secureCardSpinnerItemSectionCardNumber = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1: selected is read on its own event, on a new section or on a
            // full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                // read secureCardSpinnerItemSection.isSelected()
                if (secureCardSpinnerItemSection != null) {
                    SecureCardSpinnerItemSectionIsSelected = secureCardSpinnerItemSection.isSelected();
                }
            }
            // Hidden, maskedNumber and cardNumber have no bits of their own, so only the shared
            // 0x9 mask reloads them.
            if ((dirtyFlags & 0x9L) != 0) {
                // read secureCardSpinnerItemSection.isHidden()
                boolean SecureCardSpinnerItemSectionIsHidden = false;
                // read secureCardSpinnerItemSection.maskedNumber
                java.lang.String SecureCardSpinnerItemSectionMaskedNumber = null;
                // read secureCardSpinnerItemSection.cardNumber
                java.lang.String SecureCardSpinnerItemSectionCardNumber = null;
                if (secureCardSpinnerItemSection != null) {
                    // read secureCardSpinnerItemSection.isHidden()
                    SecureCardSpinnerItemSectionIsHidden = secureCardSpinnerItemSection.isHidden();
                    // read secureCardSpinnerItemSection.maskedNumber
                    SecureCardSpinnerItemSectionMaskedNumber = secureCardSpinnerItemSection.getMaskedNumber();
                    // read secureCardSpinnerItemSection.cardNumber
                    SecureCardSpinnerItemSectionCardNumber = secureCardSpinnerItemSection.getCardNumber();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (SecureCardSpinnerItemSectionIsHidden) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                secureCardSpinnerItemSectionMaskedNumber = SecureCardSpinnerItemSectionMaskedNumber;
                secureCardSpinnerItemSectionCardNumber = SecureCardSpinnerItemSectionCardNumber;
                // read secureCardSpinnerItemSection.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
                SecureCardSpinnerItemSectionDoubleSecureCardSpinnerItemSectionMarginSide = this.rootLayout.getResources().getDimension(((SecureCardSpinnerItemSectionIsHidden) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp)));
            }
            // 0xb = 0x8 | 0x2 | 0x1: the response chain is read on a response event, on a new
            // section or on a full refresh.
            if ((dirtyFlags & 0xbL) != 0) {
                // read secureCardSpinnerItemSection.response
                com.cyvorix.fups.core.model.dto.card.SecureCardResponse SecureCardSpinnerItemSectionResponse = null;
                if (secureCardSpinnerItemSection != null) {
                    // read secureCardSpinnerItemSection.response
                    SecureCardSpinnerItemSectionResponse = secureCardSpinnerItemSection.getResponse();
                }
                // Re-registering slot 1 with the response just read moves observation to the
                // current response; when it is null, the slot is cleared.
                updateRegistration(1, SecureCardSpinnerItemSectionResponse);


                if (SecureCardSpinnerItemSectionResponse != null) {
                    // read secureCardSpinnerItemSection.response.brand
                    secureCardResponseBrand = SecureCardSpinnerItemSectionResponse.getBrand();
                }


                // A null response or a null brand leaves the icon null, so setImageDrawable clears
                // the image.
                if (secureCardResponseBrand != null) {
                    // read secureCardSpinnerItemSection.response.brand.icon
                    secureCardResponseBrandIcon = secureCardResponseBrand.getIcon();
                }
            }
        }
        // The masked number fills nameText and the card number fills detailText. Both texts and
        // the side padding (page_margin_dp when hidden, otherwise one_dp) change only under 0x9.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, SecureCardSpinnerItemSectionDoubleSecureCardSpinnerItemSectionMarginSide);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, SecureCardSpinnerItemSectionDoubleSecureCardSpinnerItemSectionMarginSide);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, secureCardSpinnerItemSectionMaskedNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, secureCardSpinnerItemSectionCardNumber);
        }
        // Listeners are attached only on the full-refresh pass, not on each new section.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, secureCardResponseBrandIcon);
        }
        // The adapter's setChecked sets the state only when it differs, so a value echoed back
        // from checkedListener does not fire another change.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, SecureCardSpinnerItemSectionIsSelected);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        // secureCardSpinnerItemSection
        com.cyvorix.fups.core.viewmodel.spinner.SecureCardSpinnerItemSection secureCardSpinnerItemSection = this.Section;
        // secureCardSpinnerItemSection != null
        boolean secureCardSpinnerItemSectionJavaLangObjectNull = false;
        // secureCardSpinnerItemSection.getDidSelectEvent() != null
        boolean secureCardSpinnerItemSectionGetDidSelectEventJavaLangObjectNull = false;
        // secureCardSpinnerItemSection.getDidSelectEvent()
        kotlin.jvm.functions.Function2<android.view.View, com.cyvorix.fups.core.model.dto.base.DataTransferObject, kotlin.Unit> secureCardSpinnerItemSectionGetDidSelectEvent = null;


        // Row taps arrive here through clickListener. Nothing happens unless the section and its
        // didSelectEvent are both non-null; the callback receives the tapped view and the section
        // as its data object.
        secureCardSpinnerItemSectionJavaLangObjectNull = (secureCardSpinnerItemSection) != (null);
        if (secureCardSpinnerItemSectionJavaLangObjectNull) {


            // secureCardSpinnerItemSection.getDidSelectEvent()
            secureCardSpinnerItemSectionGetDidSelectEvent = secureCardSpinnerItemSection.getDidSelectEvent();

            secureCardSpinnerItemSectionGetDidSelectEventJavaLangObjectNull = (secureCardSpinnerItemSectionGetDidSelectEvent) != (null);
            if (secureCardSpinnerItemSectionGetDidSelectEventJavaLangObjectNull) {

                secureCardSpinnerItemSectionGetDidSelectEvent.invoke(callbackArg, secureCardSpinnerItemSection);
            }
        }
    }
}
