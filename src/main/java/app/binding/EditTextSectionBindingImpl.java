/*
 * Binds a text-input row to an EditTextSection. executeBindings pushes layout size, side padding,
 * margins, input options and restrictions, callbacks, visibility, hint, focusability, text and
 * title into one input view, and textListener writes typed text back into the section. Section
 * property events reach onFieldChange and set bits in dirtyFlags; the rebind scheduled by
 * requestRebind then applies only the groups whose bits are set. Only visible, hint,
 * inputFocusable, text and title have their own bits; every other setting refreshes only when the
 * section is replaced, reports all fields changed, or a full refresh runs. The inverse listener is
 * attached once, on the full-refresh pass started by invalidateAll.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class EditTextSectionBindingImpl extends EditTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    /**
     * Reads the current text through getInputText and stores it with setText. With no section set,
     * the typed text stays only in the view. It starts firing once executeBindings registers it on
     * the full-refresh pass.
     */
    private androidx.databinding.InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputTextText = FupsInputTextBindings.getInputText(inputText);
            // A local copy keeps the null check and the setText call on the same section
            // reference.
            com.cyvorix.fups.core.viewmodel.input.EditTextSection sectionJavaLangObjectNull = Section;
            if ((sectionJavaLangObjectNull != null)) {
                sectionJavaLangObjectNull.setText(inputTextText);
            }
        }
    };
    /**
     * -1 marks every bit pending until invalidateAll in the constructor sets 0x40. Bit meanings:
     * 0x1 section replaced or all fields, 0x2 visible, 0x4 hint, 0x8 inputFocusable, 0x10 text,
     * 0x20 title, 0x40 full refresh.
     */
    private long dirtyFlags = -1;

    public EditTextSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped and passed to the parent constructor in this order: index 0 the
        // root layout, index 1 the input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EditTextSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the slot count; only the section is observed.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.cyvorix.fups.core.view.input.FupsInputText) bindings[1]);
        this.rootLayout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first pass runs with the full-refresh bit and attaches
        // textListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every mask tested in executeBindings (0x41, 0x43, 0x45, 0x49,
            // 0x51, 0x61 and 0x40), so the first pass sets every property.
            dirtyFlags = 0x40L;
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
        // Only the BR.section id is accepted; other ids return false.
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.input.EditTextSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.input.EditTextSection Section) {
        // Registering the new section in slot 0 routes its property events to onFieldChange. This
        // happens before the field is assigned and the rebind requested.
        updateRegistration(0, Section);
        this.Section = Section;
        synchronized (this) {
            // 0x1 is part of every mask except the bare 0x40 check, so a new section re-applies
            // all properties but keeps the attached textListener, which reads the Section field
            // when it fires.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the section. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onSectionFieldChange((com.cyvorix.fups.core.viewmodel.input.EditTextSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionFieldChange(com.cyvorix.fups.core.viewmodel.input.EditTextSection Section, int fieldId) {
        // Six properties have their own bits; any other field id returns false. Example: a
        // BR.title event sets 0x20, which of the value masks only 0x61 matches, so only the title
        // is read and only setTitleKey runs. If setText from textListener raises BR.text, bit 0x10
        // schedules setInputText with that same text.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.visible) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.hint) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.inputFocusable) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.text) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so changes that arrive during the pass
        // set bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value keeps its default when the section is null, so each setter then receives 0,
        // false or null.
        com.cyvorix.fups.core.viewmodel.input.EditTextSection editTextSection = this.Section;
        Function1<View, Unit> SectionOnEndIconClick = null;
        boolean SectionIsEndIconVisible = false;
        float EditTextSectionDoubleEditTextSectionMarginSide = 0f;
        int SectionFontInteger = 0;
        Function1<View, Unit> SectionOnTextChange = null;
        int SectionBottomMarginInteger = 0;
        boolean SectionIsSpecialCharacterRestricted = false;
        int SectionImeOptionsInteger = 0;
        int SectionWidthInteger = 0;
        java.lang.String SectionTitle = null;
        java.lang.String SectionText = null;
        int SectionHeightInteger = 0;
        boolean SectionIsInputReadOnly = false;
        Function1<View, Unit> SectionOnTextComplete = null;
        boolean SectionIsLatinRestricted = false;
        int SectionMaxLengthInteger = 0;
        java.lang.String SectionHint = null;
        int SectionVisibility = 0;
        boolean SectionIsEmojiRestricted = false;
        boolean SectionIsInputFocusable = false;
        int SectionTopMarginInteger = 0;
        boolean SectionIsExpanded = false;
        int SectionInputTypeInteger = 0;
        Function2<View, Boolean, Unit> SectionOnFocusChange = null;

        // 0x7f is the union of all seven bits; nothing is read when none is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // This group reads every setting without its own bit, so a change to any of them shows
            // only on a new section, a BR._all event or a full refresh.
            if ((dirtyFlags & 0x41L) != 0) {
                // read editTextSection.isHidden()
                boolean EditTextSectionIsHidden = false;
                // read editTextSection.font
                java.lang.Integer EditTextSectionFont = null;
                if (editTextSection != null) {
                    // read editTextSection.imeOptions
                    SectionImeOptionsInteger = editTextSection.getImeOptions();
                    // read editTextSection.isEndIconVisible
                    SectionIsEndIconVisible = editTextSection.getInfoEndIconVisible();
                    // read editTextSection.onTextChange
                    SectionOnTextChange = editTextSection.getOnTextChange();
                    // read editTextSection.bottomMargin
                    SectionBottomMarginInteger = editTextSection.getMarginBottom();
                    // read editTextSection.isSpecialCharacterRestricted
                    SectionIsSpecialCharacterRestricted = editTextSection.isSpecialCharacterRestrict();
                    // read editTextSection.onFocusChange
                    SectionOnFocusChange = editTextSection.getOnFocusChange();
                    // read editTextSection.font
                    EditTextSectionFont = editTextSection.getFontRes();
                    // read editTextSection.width
                    SectionWidthInteger = editTextSection.getWidth();
                    // read editTextSection.inputType
                    SectionInputTypeInteger = editTextSection.getInputType();
                    // read editTextSection.onTextComplete
                    SectionOnTextComplete = editTextSection.getOnTextComplete();
                    // read editTextSection.isHidden()
                    EditTextSectionIsHidden = editTextSection.isHidden();
                    // read editTextSection.isLatinRestricted
                    SectionIsLatinRestricted = editTextSection.isLatinRestrict();
                    // read editTextSection.isEmojiRestricted
                    SectionIsEmojiRestricted = editTextSection.isEmojiRestrict();
                    // read editTextSection.isExpanded
                    SectionIsExpanded = editTextSection.isExpanded();
                    // read editTextSection.onEndIconClick
                    SectionOnEndIconClick = editTextSection.getOnEndIconClick();
                    // read editTextSection.isInputReadOnly
                    SectionIsInputReadOnly = editTextSection.isInputReadOnly();
                    // read editTextSection.height
                    SectionHeightInteger = editTextSection.getHeight();
                    // read editTextSection.maxLength
                    SectionMaxLengthInteger = editTextSection.getMaxLength();
                    // read editTextSection.topMargin
                    SectionTopMarginInteger = editTextSection.getMarginTop();
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (EditTextSectionIsHidden) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // safeUnbox turns a null font resource into 0 before setFontPath receives it. The
                // side padding read next is page_margin_dp when the section is hidden, otherwise
                // one_dp, which also covers a null section.
                SectionFontInteger = safeUnbox(EditTextSectionFont);
                // read editTextSection.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
                EditTextSectionDoubleEditTextSectionMarginSide = this.rootLayout.getResources().getDimension(((EditTextSectionIsHidden) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp)));
            }
            if ((dirtyFlags & 0x51L) != 0) {
                // read editTextSection.text
                if (editTextSection != null) {
                    // read editTextSection.text
                    SectionText = editTextSection.getText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                // read editTextSection.title
                if (editTextSection != null) {
                    // read editTextSection.title
                    SectionTitle = editTextSection.getTitle();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                // read editTextSection.isInputFocusable
                if (editTextSection != null) {
                    // read editTextSection.isInputFocusable
                    SectionIsInputFocusable = editTextSection.isInputFocusable();
                }
            }
            // isVisible true maps to VISIBLE; false or a null section maps to GONE rather than
            // INVISIBLE.
            if ((dirtyFlags & 0x43L) != 0) {
                // read editTextSection.isVisible()
                boolean EditTextSectionIsVisible = false;
                if (editTextSection != null) {
                    // read editTextSection.isVisible()
                    EditTextSectionIsVisible = editTextSection.isVisible();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (EditTextSectionIsVisible) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                SectionVisibility = ((EditTextSectionIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x45L) != 0) {
                // read editTextSection.hint
                if (editTextSection != null) {
                    // read editTextSection.hint
                    SectionHint = editTextSection.getHint();
                }
            }
        }
        // Width and height go to the root layout, and margins, options, restrictions and callbacks
        // go to the input. All come from the 0x41 reads, so they stay as they are when only a
        // tracked single property changes.
        if ((dirtyFlags & 0x41L) != 0) {

            ViewLayoutBindings.setWidth(this.rootLayout, SectionWidthInteger);
            ViewLayoutBindings.setHeight(this.rootLayout, SectionHeightInteger);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, EditTextSectionDoubleEditTextSectionMarginSide);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, EditTextSectionDoubleEditTextSectionMarginSide);
            this.inputText.setImeOptions(SectionImeOptionsInteger);
            ViewLayoutBindings.setTopMargin(this.inputText, SectionTopMarginInteger);
            ViewLayoutBindings.setBottomMargin(this.inputText, SectionBottomMarginInteger);
            FupsInputTextBindings.setInfoEndIconVisible(this.inputText, SectionIsEndIconVisible);
            FupsInputTextBindings.setOnEndIconClickListener(this.inputText, SectionOnEndIconClick);
            this.inputText.setFontPath(SectionFontInteger);
            FupsInputTextBindings.setInputReadOnly(this.inputText, SectionIsInputReadOnly);
            this.inputText.setInputType(SectionInputTypeInteger);
            FupsInputTextBindings.setEmojiRestrict(this.inputText, SectionIsEmojiRestricted);
            FupsInputTextBindings.setLatinRestrict(this.inputText, SectionIsLatinRestricted);
            FupsInputTextBindings.setSpecialCharacterRestrict(this.inputText, SectionIsSpecialCharacterRestricted);
            FupsInputTextBindings.setInputFilledBackground(this.inputText, SectionIsExpanded);
            this.inputText.setMaxLength(SectionMaxLengthInteger);
            FupsInputTextBindings.setOnFocusChangeListener(this.inputText, SectionOnFocusChange);
            FupsInputTextBindings.setOnTextChangeListener(this.inputText, SectionOnTextChange);
            FupsInputTextBindings.setOnCompleteListener(this.inputText, SectionOnTextComplete);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.inputText.setVisibility(SectionVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.inputText.setErrorMessage(SectionHint);
        }
        // Both focus calls take the same flag, so the two focus settings stay in step.
        if ((dirtyFlags & 0x49L) != 0) {

            FupsInputTextBindings.setInputFocusable(this.inputText, SectionIsInputFocusable);
            FupsInputTextBindings.setInputFocusableInTouchMode(this.inputText, SectionIsInputFocusable);
        }
        // Text is pushed from the section on its own bit 0x10, on a new section and on the full
        // refresh.
        if ((dirtyFlags & 0x51L) != 0) {

            FupsInputTextBindings.setInputText(this.inputText, SectionText);
        }
        // The inverse text listener is registered only on the full-refresh pass.
        if ((dirtyFlags & 0x40L) != 0) {

            FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, textListener);
        }
        // The title reaches the input through setTitleKey on bit 0x20, a new section or the full
        // refresh.
        if ((dirtyFlags & 0x61L) != 0) {

            this.inputText.setTitleKey(SectionTitle);
        }
    }
}
