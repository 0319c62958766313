/*
 * Binds a NumberTextSection to a single FupsInputText inside a ConstraintLayout root, in both
 * directions. Changes to the section arrive through onFieldChange and setSection. These set bits
 * in mDirtyFlags and request a rebind, and executeBindings later snapshots those bits and pushes
 * only the affected values into the view. Text typed into the view flows back through textWatcher,
 * which writes it into whichever section is current at that moment. mDirtyFlags is shared by all
 * these paths and is updated under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.NumberTextSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NumberTextInputBinding extends NumberTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means the section was replaced or all its properties changed, 0x2 that the text
     * changed, 0x4 that the error text changed, and 0x8 a full invalidation; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags;
    private InverseBindingListener textWatcher;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public NumberTextInputBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View view) {
        // mapBindings finds 2 views: index 0 is the root layout and index 1 the input field, which
        // the private constructor casts to their types.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private NumberTextInputBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View view, @Nullable Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the section registered in
        // setSection.
        super(bindingComponent, view, 1
                , (FupsInputText) bindings[1]
        );
        // -1 marks every bit dirty until invalidateAll below replaces it with 0x8.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Pulls the text out of the view and stores it in the current section; when no section is
        // bound, the typed text is dropped. It is attached to the view only in a pass with bit 0x8
        // set.
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of section1.getText()
                String getText = FupsInputTextBindings.getInputText(inputText);
                // section1
                NumberTextSection section1 = numberTextSection;
                // section1 != null
                boolean section1JavaLangObjectNull = (section1) != (null);
                if (section1JavaLangObjectNull) {
                    // section1.setText(getText)
                    section1.setText(getText);
                }
            }
        };
        this.inputText.setTag(null);
        setRootTag(view);
        // listeners
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed slot; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeSection((NumberTextSection) object, fieldId);
        }
        return false;
    }
    /**
     * BR.text refreshes only the text, and BR.errorText refreshes only the error message;
     * other property ids return false.
     */
    private boolean onChangeSection(NumberTextSection Section, int fieldId) {
        // BR._all means every property may have changed, so it uses the same bit as replacing the
        // section.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.errorText) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout variable id is BR.item even though the value is stored as numberTextSection, so
        // callers must pass BR.item.
        if (BR.item == variableId) {
            setSection((NumberTextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable NumberTextSection Section) {
        // Moves the observer from the old section to the new one, so later notifications come from
        // the new section; a null section only unregisters.
        updateRegistration(0, Section);
        this.numberTextSection = Section;
        synchronized(this) {
            // Bit 0x1 matches every mask in executeBindings except the 0x8 check, so the next pass
            // re-reads all section values but does not reattach textWatcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any partial bits; 0x8 alone is enough because
                // it is contained in every mask used by executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits that are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // section
        NumberTextSection javaLangObjectRcvrNullSection = numberTextSection;
        // These defaults are what the view receives when the section is null: null strings and
        // listeners, zero numbers, false flags.
        float inputTextPadding = 0;
        int sectionImeOptions = 0;
        Function1<View, Unit> sectionOnCompleteListener = null;
        java.lang.String sectionText = null;
        boolean sectionInfoEndIconVisible = false;
        java.lang.String sectionErrorMessage = null;
        java.lang.String sectionTitleKey = null;
        boolean sectionFilledBackground = false;
        boolean sectionReadOnly = false;
        Function1<View, Unit> sectionOnEndIconClickListener = null;
        int sectionMaxLength = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: after setSection the snapshot is 0x1, and 0x1 & 0x9 is nonzero, so all
            // static settings are read; a text-only change gives 0x2, and 0x2 & 0x9 is zero, so
            // this block is skipped.
            if ((dirtyFlags & 0x9L) != 0) {
                boolean sectionHasPageMargin = false;

                if (javaLangObjectRcvrNullSection != null) {
                    // read section.getImeOptions()
                    sectionImeOptions = javaLangObjectRcvrNullSection.getImeOptions();
                    // read section.isInfoEndIconVisible()
                    sectionInfoEndIconVisible = javaLangObjectRcvrNullSection.getInfoEndIconVisible();
                    // read section.getOnCompleteListener()
                    sectionOnCompleteListener = javaLangObjectRcvrNullSection.getOnCompleteListener();
                    // read section.hasPageMargin()
                    sectionHasPageMargin = javaLangObjectRcvrNullSection.hasPageMargin();
                    // read section.getTitleKey()
                    sectionTitleKey = javaLangObjectRcvrNullSection.getTitleKey();
                    // read section.isFilledBackground()
                    sectionFilledBackground = javaLangObjectRcvrNullSection.isFilledBackground();
                    // read section.isReadOnly()
                    sectionReadOnly = javaLangObjectRcvrNullSection.isReadOnly();
                    // read section.getOnEndIconClickListener()
                    sectionOnEndIconClickListener = javaLangObjectRcvrNullSection.getOnEndIconClickListener();
                    // read section.getMaxLength()
                    sectionMaxLength = javaLangObjectRcvrNullSection.getMaxLength();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (sectionHasPageMargin) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // With no section, sectionHasPageMargin stays false and the padding falls back to
                // the one_dp dimension.
                if (sectionHasPageMargin) {
                    inputTextPadding = this.inputText.getResources().getDimension(R.dimen.page_margin_dp);
                }
                else {
                    inputTextPadding = this.inputText.getResources().getDimension(R.dimen.one_dp);
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (javaLangObjectRcvrNullSection != null) {
                    // read section.getText()
                    sectionText = javaLangObjectRcvrNullSection.getText();
                }
            }
            // An errorText notification (0x4) refreshes the error message, not the text.
            if ((dirtyFlags & 0xdL) != 0) {

                if (javaLangObjectRcvrNullSection != null) {
                    // read section.getErrorMessage()
                    sectionErrorMessage = javaLangObjectRcvrNullSection.getErrorMessage();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            this.inputText.setImeOptions(sectionImeOptions);
            this.inputText.setTitleKey(sectionTitleKey);
            FupsInputTextBindings.setInputFilledBackground(this.inputText, sectionFilledBackground);
            FupsInputTextBindings.setOnCompleteListener(this.inputText, sectionOnCompleteListener);
            FupsInputTextBindings.setInputReadOnly(this.inputText, sectionReadOnly);
            FupsInputTextBindings.setInfoEndIconVisible(this.inputText, sectionInfoEndIconVisible);
            FupsInputTextBindings.setOnEndIconClickListener(this.inputText, sectionOnEndIconClickListener);
            this.inputText.setMaxLength(sectionMaxLength);
            // The same padding value is applied to both the start and end edges.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.inputText, inputTextPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.inputText, inputTextPadding);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs on bit 0x1, 0x2 or 0x8; with no section, null is passed as the text.
            FupsInputTextBindings.setInputText(this.inputText, sectionText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidation, so setSection does not add the listener again;
            // textWatcher reads numberTextSection when a change happens, so it follows later
            // section swaps.
            FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, textWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Because the mask is 0xd, an error notification (0x4) reaches only this call and
            // leaves the text and static settings untouched.
            this.inputText.setErrorMessage(sectionErrorMessage);
        }
    }
}
