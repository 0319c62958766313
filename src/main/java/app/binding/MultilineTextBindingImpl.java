/*
 * Two-way binds a MultilineTextSection onto a FupsInputText inside a constraint layout. Setting
 * the section, or a property notice from it, raises bits in a dirty word: 0x1 section, 0x2
 * visible, 0x4 errorText, 0x8 input text and 0x10 full invalidation. executeBindings copies and
 * clears the word, calls only the getters whose mask matches and writes only the matching view
 * properties, so a single property notice refreshes one aspect of the input. Text the user types
 * flows back the other way: mInputTextListener passes it into section.setInputText.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.adapter.FupsInputTextBindings;
import app.adapter.ViewLayoutBindings;
import androidx.databinding.adapters.ViewBindingAdapter;

public class MultilineTextBindingImpl extends MultilineTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are registered, so mapBindings finds both views through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private InverseBindingListener mInputTextListener = new InverseBindingListener() {
        // Runs through the inverse-binding hook that executeBindings installs on the input, and
        // takes the current text from the view rather than from the section.
        @Override
        public void onChange() {
            // Inverse of section.inputText
            //         is section.setInputText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = FupsInputTextBindings.getInputText(inputText);
            // localize variables for thread safety
            // section != null
            boolean sectionJavaLangObjectNull = false;
            // section
            com.cyvorix.fups.core.viewmodel.input.MultilineTextSection Section = MultilineTextBindingImpl.this.section;



            // If no section is set, the text read from the view is discarded.
            sectionJavaLangObjectNull = (Section) != (null);
            if (sectionJavaLangObjectNull) {



                Section.setInputText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * The -1 start value keeps hasPendingBindings true until the constructor's invalidateAll
     * narrows the word to 0x10.
     */
    private long mDirtyFlags = -1L;

    public MultilineTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MultilineTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the section; slot 0 of bindings is the root layout
        // and slot 1 is the input.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.input.FupsInputText) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        // The 0x10 bit set here is the only one that installs the inverse text listener, so the
        // listener is attached during the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 still rebinds everything, because every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.input.MultilineTextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x1, which falls inside every mask, so a new section rewrites all views. With
     * null, each value falls back to 0, false or null, which leaves the input GONE.
     */
    public void setSection(@Nullable com.cyvorix.fups.core.viewmodel.input.MultilineTextSection Section) {
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.input.MultilineTextSection) object, fieldId);
        }
        return false;
    }
    /**
     * Turns each notice from the section into one bit: all properties to 0x1, visible to 0x2,
     * errorText to 0x4, and inputText or text to 0x8. Any other property returns false and the
     * views stay as they are.
     */
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.input.MultilineTextSection Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.errorText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.inputText || fieldId == BR.text) { // the section announces its text as text
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float rootLayoutMargin = 0;
        int sectionImeOptions = 0;
        int sectionLeftInputMargin = 0;
        int sectionTopInputMargin = 0;
        int sectionMaxLength = 0;
        boolean isHidden = false;
        com.cyvorix.fups.core.viewmodel.input.MultilineTextSection Section = this.section;
        java.lang.String sectionTitleKey = null;
        int sectionBottomInputMargin = 0;
        boolean sectionIsExpanded = false;
        boolean sectionIsLatinCharacterRestricted = false;
        boolean sectionIsSpecialCharacterAllowed = false;
        boolean sectionIsEmojiAllowed = false;
        int sectionRightInputMargin = 0;
        Function2<View, Boolean, Unit> sectionFocusChangeListener = null;
        java.lang.String sectionErrorMessage = null;
        boolean sectionIsVisible = false;
        int inputTextVisibility = 0;
        int sectionInputType = 0;
        java.lang.String sectionInputText = null;




        // 0x1f covers every bit that can be raised, so this block runs for any dirty state; each
        // inner test pairs its own bit with 0x1 and 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Configuration values (margins, IME options, input type, character filters, focus
                // listener, title key, isHidden, isExpanded) are read only on a section
                // replacement or a full rebind; no single-property notice refreshes them.
                if ((dirtyFlags & 0x11L) != 0) {

                        if (Section != null) {
                            // read section.imeOptions
                            sectionImeOptions = Section.getImeOptions();
                            // read section.titleKey
                            sectionTitleKey = Section.getTitleKey();
                            // read section.bottomInputMargin
                            sectionBottomInputMargin = Section.getBottomInputMargin();
                            // read section.isSpecialCharacterAllowed
                            sectionIsSpecialCharacterAllowed = Section.isSpecialCharacterAllowed();
                            // read section.focusChangeListener
                            sectionFocusChangeListener = Section.getFocusChangeListener();
                            // read section.leftInputMargin
                            sectionLeftInputMargin = Section.getLeftInputMargin();
                            // read section.inputType
                            sectionInputType = Section.getInputType();
                            // read section.isHidden
                            isHidden = Section.isHidden();
                            // read section.isLatinCharacterRestricted
                            sectionIsLatinCharacterRestricted = Section.isLatinCharacterRestricted();
                            // read section.isEmojiAllowed
                            sectionIsEmojiAllowed = Section.isEmojiAllowed();
                            // read section.isExpanded
                            sectionIsExpanded = Section.isExpanded();
                            // read section.rightInputMargin
                            sectionRightInputMargin = Section.getRightInputMargin();
                            // read section.maxLength
                            sectionMaxLength = Section.getMaxLength();
                            // read section.topInputMargin
                            sectionTopInputMargin = Section.getTopInputMargin();
                        }
                    if((dirtyFlags & 0x11L) != 0) {
                        if(isHidden) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read isHidden ? @dimen/page_margin_dp : @dimen/one_dp
                        rootLayoutMargin = isHidden ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp) : rootLayout.getResources().getDimension(R.dimen.one_dp);
                }
                // 0x19 refreshes the text on a section change, a full rebind or a text notice; a
                // visible or errorText notice alone leaves the text untouched.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (Section != null) {
                            // read section.inputText
                            sectionInputText = Section.getInputText();
                        }
                }
                // For example, a visible notice sets 0x2, which matches 0x13 but not 0x11, so the
                // write phase runs only setVisibility on the input.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (Section != null) {
                            // read section.isVisible
                            sectionIsVisible = Section.isVisible();
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(sectionIsVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read isVisible ? View.VISIBLE : View.GONE
                        inputTextVisibility = sectionIsVisible ? View.VISIBLE : View.GONE;
                }
                // The error message is refreshed on an errorText notice, a section change or a
                // full rebind.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (Section != null) {
                            // read section.errorMessage
                            sectionErrorMessage = Section.getErrorMessage();
                        }
                }
        }
        // Each write is guarded by the same mask that decided whether its value was read, so a
        // default left over from a skipped read never reaches a view.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewLayoutBindings.setLeftMargin(this.rootLayout, sectionLeftInputMargin);
            ViewLayoutBindings.setRightMargin(this.rootLayout, sectionRightInputMargin);
            // Start and end padding both take the dimension chosen by isHidden: page_margin_dp
            // when hidden, one_dp otherwise. With no section isHidden is false, so one_dp applies.
            ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutMargin);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutMargin);
            this.inputText.setMaxLength(sectionMaxLength);
            this.inputText.setImeOptions(sectionImeOptions);
            ViewLayoutBindings.setTopMargin(this.inputText, sectionTopInputMargin);
            ViewLayoutBindings.setBottomMargin(this.inputText, sectionBottomInputMargin);
            this.inputText.setInputType(sectionInputType);
            // The section flags go straight to the input in this pairing: isEmojiAllowed to
            // setEmojiRestrict, isLatinCharacterRestricted to setLatinRestrict,
            // isSpecialCharacterAllowed to setSpecialCharacterRestrict, and isExpanded to
            // setInputFilledBackground.
            FupsInputTextBindings.setEmojiRestrict(this.inputText, sectionIsEmojiAllowed);
            FupsInputTextBindings.setLatinRestrict(this.inputText, sectionIsLatinCharacterRestricted);
            FupsInputTextBindings.setSpecialCharacterRestrict(this.inputText, sectionIsSpecialCharacterAllowed);
            FupsInputTextBindings.setInputFilledBackground(this.inputText, sectionIsExpanded);
            FupsInputTextBindings.setOnFocusChangeListener(this.inputText, sectionFocusChangeListener);
            this.inputText.setTitleKey(sectionTitleKey);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.inputText.setVisibility(inputTextVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.inputText.setErrorMessage(sectionErrorMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // In this pass the text is pushed to the view before the inverse listener is attached,
            // so on the first bind the section's text is set while this listener is not yet
            // installed.
            FupsInputTextBindings.setInputText(this.inputText, sectionInputText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full rebind. Later section changes reuse it, and
            // it reads this.section at the moment it fires.
            FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, mInputTextListener);
        }
    }
}
