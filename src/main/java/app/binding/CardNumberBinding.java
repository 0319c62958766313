/*
 * Binds a card number text section to a layout holding a card-number input, a brand icon view and
 * a constraint-layout root, in both directions. Setting the section registers it as observed field
 * 0, so its property changes arrive through onFieldChange and onChangeSection as bits in
 * dirtyFlags. setSection and invalidateAll also set bits and request a rebind. executeBindings
 * then takes and clears those bits under the object lock and pushes only the affected values into
 * the views, while text typed into the input flows back to the section through the inverse
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import app.adapter.TextInputCardNumberBindingAdapters;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.viewmodel.input.CardNumberTextSection;

public class CardNumberBinding extends CardNumberInputBinding {

    /**
     * Both are null, so mapBindings has no included layouts to resolve and no views to look up by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * This listener is attached to the input only on a full invalidation (bit 0x10). It copies the
     * input's current text into the section and does nothing while no section is set.
     */
    private InverseBindingListener callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of the text binding of cardNumberInput
            String inputTextValue = FupsInputTextBindings.getInputText(cardNumberInput);
            // assign it to the section.
            CardNumberTextSection sectionInstance = CardNumberBinding.this.cardNumberSection;
            boolean sectionJavaNotNull = (sectionInstance) != null;
            if (sectionJavaNotNull) {
                sectionInstance.setText(inputTextValue);
            }
        }
    };
    /**
     * Pending-change bits are 0x1 for a replaced section or a change to all of its properties, 0x2
     * for text, 0x4 for errorMessage, 0x8 for iconText and 0x10 for full invalidation. The value
     * starts at -1, so everything counts as pending until the constructor's invalidateAll replaces
     * it with 0x10.
     */
    private long dirtyFlags = -1L;

    /**
     * The root view comes from bindings[0] and receives the section's padding and margins.
     */
    private final ConstraintLayout rootLayout;

    public CardNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array, which the private constructor reads as 0 for the
        // root layout, 1 for the card number input and 2 for the icon view.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 3,
                CardNumberBinding.sIncludes,
                CardNumberBinding.sViewsWithIds)
        );
    }

    /**
     * Each known property id of the observed section sets its own dirty bit and returns true, so a
     * rebind follows. Any other property id returns false and leaves the flags alone, so a change
     * to a property such as width or a margin is picked up only on a section-wide or full rebind.
     */
    private boolean onChangeSection(CardNumberTextSection arg0, int arg1) {
        if (arg1 == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (arg1 == BR.text) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        } else if (arg1 == BR.errorMessage) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        } else if (arg1 == BR.iconText) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the section variable is accepted; any other id leaves the binding untouched and
        // reports false.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((CardNumberTextSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means a pass of executeBindings is still due.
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
            // This assigns the flags rather than ORing them. Bit 0x10 lies inside every mask that
            // executeBindings tests, so this bit alone reruns every view update and also attaches
            // the inverse text listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for the next pass and is not lost.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        CardNumberTextSection sectionInstance = cardNumberSection;

        // With no section set, these defaults are written to the views: the input becomes GONE,
        // text and messages are null, and sizes, margins and padding are zero.
        float buttonMargin = 0f;
        float pageMargin = 0f;
        boolean sectionHasPadding = false;
        int sectionImeOptions = 0;
        java.lang.String sectionTitleKey = null;
        int sectionMaxLength = 0;
        int sectionMarginTop = 0;
        int sectionMarginBottom = 0;
        int sectionMarginStart = 0;
        int sectionMarginEnd = 0;
        boolean sectionMasked = false;
        boolean sectionEditable = false;
        kotlin.jvm.functions.Function2<android.view.View, java.lang.Boolean, kotlin.Unit> sectionOnFocusChange = null;
        boolean sectionVisible = false;
        int sectionWidth = 0;
        int sectionHeight = 0;
        java.lang.String sectionText = null;
        java.lang.String sectionIconText = null;
        java.lang.String sectionErrorMessage = null;
        // Mask 0x1f covers every bit, so all the reads below are skipped when nothing is pending.
        if ((localDirtyFlags & 0x1fL) != 0) {

            // Mask 0x11 (a replaced section, all properties changed, or a full invalidation)
            // selects the layout and behaviour values, because they have no dirty bits of their
            // own.
            if ((localDirtyFlags & 0x11L) != 0) {

                if (sectionInstance != null) {
                    sectionImeOptions = sectionInstance.getImeOptions();
                    sectionHeight = sectionInstance.getHeight();
                    sectionTitleKey = sectionInstance.getTitleKey();
                    sectionMarginBottom = sectionInstance.getMarginBottom();
                    sectionMasked = sectionInstance.getEnterLast4Digit();
                    sectionWidth = sectionInstance.getWidth();
                    sectionOnFocusChange = sectionInstance.getOnFocusChange();
                    sectionVisible = sectionInstance.isVisible();
                    sectionMarginStart = sectionInstance.getMarginStart();
                    sectionEditable = sectionInstance.isEditable();
                    sectionHasPadding = sectionInstance.isHidden();
                    sectionMarginEnd = sectionInstance.getMarginEnd();
                    sectionMaxLength = sectionInstance.getMaxLength();
                    sectionMarginTop = sectionInstance.getMarginTop();
                }
                if ((localDirtyFlags & 0x11L) != 0) {
                    if (sectionHasPadding) {
                        localDirtyFlags |= 0x40L;
                        localDirtyFlags |= 0x100L;
                    } else {
                        localDirtyFlags |= 0x20L;
                        localDirtyFlags |= 0x80L;
                    }
                }
                // the root padding is only applied when the section asks for it
                buttonMargin = rootLayout.getResources().getDimension(sectionHasPadding ? R.dimen.button_margin_dp : R.dimen.zero_dp);
                // For example, with isHidden true, top and bottom padding use button_margin_dp and
                // start and end padding use page_margin_dp; with false, all four use zero_dp.
                pageMargin = sectionHasPadding ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.zero_dp);
            }
            // Each remaining value is read when its own bit or a section-wide bit is set: 0x13 for
            // text (0x2), 0x19 for the icon (0x8) and 0x15 for the error (0x4). For example, a
            // text change alone gives flags 0x2, so only the text is read here and only
            // setInputText runs below.
            if ((localDirtyFlags & 0x13L) != 0 && sectionInstance != null) {
                sectionText = sectionInstance.getText();
            }
            if ((localDirtyFlags & 0x19L) != 0 && sectionInstance != null) {
                sectionIconText = sectionInstance.getCardBrandIcon();
            }
            if ((localDirtyFlags & 0x15L) != 0 && sectionInstance != null) {
                sectionErrorMessage = sectionInstance.getErrorMessage();
            }
        }
        if ((localDirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(iconView, sectionIconText);
        }
        // The layout, keyboard, masking, focus, click, visibility and size settings are reapplied
        // only on section-wide changes.
        if ((localDirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(rootLayout, buttonMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(rootLayout, buttonMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(rootLayout, pageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(rootLayout, pageMargin);
            ViewLayoutBindings.setTopMargin(rootLayout, sectionMarginTop);
            ViewLayoutBindings.setBottomMargin(rootLayout, sectionMarginBottom);
            ViewLayoutBindings.setLeftMargin(rootLayout, sectionMarginStart);
            ViewLayoutBindings.setRightMargin(rootLayout, sectionMarginEnd);
            this.cardNumberInput.setImeOptions(sectionImeOptions);
            this.cardNumberInput.setTitleKey(sectionTitleKey);
            this.cardNumberInput.setMaxLength(sectionMaxLength);
            TextInputCardNumberBindingAdapters.setEnterLast4DigitBinding(cardNumberInput, sectionMasked);
            FupsInputTextBindings.setInputFocusable(cardNumberInput, sectionEditable);
            // Both focusable and clickable follow the same editable flag.
            this.cardNumberInput.setInputClickable(sectionEditable);
            FupsInputTextBindings.setOnFocusChangeListener(cardNumberInput, sectionOnFocusChange);
            this.cardNumberInput.setVisibility(sectionVisible ? View.VISIBLE : View.GONE);
            ViewLayoutBindings.setWidth(cardNumberInput, sectionWidth);
            ViewLayoutBindings.setHeight(cardNumberInput, sectionHeight);
        }
        if ((localDirtyFlags & 0x13L) != 0) {
            FupsInputTextBindings.setInputText(cardNumberInput, sectionText);
        }
        // Bit 0x10 is set only by invalidateAll, which the constructor calls, so the listener is
        // attached on a full invalidation and not on every pass.
        if ((localDirtyFlags & 0x10L) != 0) {
            FupsInputTextBindings.setInputTextInverseBindingListener(cardNumberInput, callback);
        }
        if ((localDirtyFlags & 0x15L) != 0) {
            this.cardNumberInput.setErrorMessage(sectionErrorMessage);
        }
    }

    /**
     * The new section is registered as observed field 0 in place of the previous one, stored,
     * marked with bit 0x1 and rebound. A null section leaves nothing observed, and the next pass
     * writes the defaults.
     */
    public void setSection(CardNumberTextSection Section) {
        updateRegistration(0, Section);
        this.cardNumberSection = Section;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    /**
     * The value 1 is the count of observable fields, matching the single local field id 0 used by
     * setSection and onFieldChange.
     */
    private CardNumberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.cyvorix.fups.core.view.view.IconView) bindings[2]
                , (com.cyvorix.fups.core.view.input.TextInputCardNumber) bindings[1]
        );
        // The tags are cleared once the views have been resolved into the bindings array.
        this.cardNumberInput.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets bit 0x10 and requests the first rebind, so every value and the inverse
        // listener are applied.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the section, and no other id is registered, so any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeSection((CardNumberTextSection) object, fieldId);
        }
        return false;
    }
}
