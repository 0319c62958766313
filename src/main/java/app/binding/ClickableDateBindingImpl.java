/*
 * Binds a ClickableDateSection to one FupsInputText inside a ConstraintLayout, which this class
 * holds itself. Each observed section property has its own dirty bit. executeBindings combines
 * that bit with 0x1 (section replaced) and 0x40 (full invalidation) in masks, so only the matching
 * parts are refreshed: root padding and background, input options, min and max date, error
 * message, value and title. Text typed into the field returns to the section through
 * inputTextStrValueAttrChanged, which is attached only on a full rebind.
 */
package app.binding;

import com.cyvorix.fups.core.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;

public class ClickableDateBindingImpl extends ClickableDateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputTextStrValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The input calls this when its text changes. It reads the text through
        // FupsInputTextBindings.getInputText and stores it with setValue. With no section bound,
        // the text is not stored.
        @Override
        public void onChange() {
            // Inverse of section.getValue()
            //         is section.setValue((java.lang.String) callbackArg_0)
            java.lang.String inputTextStrValue = app.adapter.FupsInputTextBindings.getInputText(inputText);
            // localize variables for thread safety
            com.cyvorix.fups.core.viewmodel.input.ClickableDateSection section = ClickableDateBindingImpl.this.section;
            if (section != null) {
                section.setValue(inputTextStrValue);
            }
        }
    };

    // Note: this private variable holdings dirty bits for the binding information above
    private long mDirtyFlags = -1;

    public ClickableDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two views: the root at index 0 and the input at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClickableDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.cyvorix.fups.core.view.input.FupsInputText) bindings[1]
            );
        // The root is not passed to the base class, so it is kept here for resource lookups,
        // padding and background.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a full invalidation refreshes
                // all views and attaches the inverse listener.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only CODE_41 is accepted. Other ids return false and leave the section untouched.
        if (com.cyvorix.fups.core.CodeConstants.CODE_41 == variableId) {
            setSection((com.cyvorix.fups.core.viewmodel.input.ClickableDateSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.fups.core.viewmodel.input.ClickableDateSection Section) {
        // Registers the section in slot 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.cyvorix.fups.core.CodeConstants.CODE_41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSection((com.cyvorix.fups.core.viewmodel.input.ClickableDateSection) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: CODE_0 to 0x1, like setSection, CODE_110 to 0x2, CODE_105 to 0x4,
     * CODE_50 to 0x8, BR.value to 0x10 and BR.titleKey to 0x20. Other ids return false and cause
     * no rebind.
     */
    private boolean onChangeSection(com.cyvorix.fups.core.viewmodel.input.ClickableDateSection Section, int fieldId) {
        if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_110) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_105) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.cyvorix.fups.core.CodeConstants.CODE_50) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.titleKey) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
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
        com.cyvorix.fups.core.viewmodel.input.ClickableDateSection section = this.section;
        java.util.Date sectionMaxDate = null;
        boolean sectionYearFirst = false;
        boolean sectionHasPageMargin = false;
        int sectionBottomPadding = 0;
        boolean sectionReadOnly = false;
        boolean sectionPrimaryBackground = false;
        int sectionFontPath = 0;
        int sectionTopPadding = 0;
        float pageMargin = 0;
        int backgroundColor = 0;
        boolean inputTextOutlined = false;
        java.lang.String sectionValue = null;
        java.lang.String sectionTitleKey = null;
        java.util.Date sectionMinDate = null;
        java.lang.String sectionErrorMessage = null;

        // 0x7f covers all seven bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The maximum date depends on bit 0x4, plus the section and full-invalidation bits.
            if ((dirtyFlags & 0x45L) != 0) {
                if (section != null) {
                    // read section.getMaxDate()
                    sectionMaxDate = section.getMaxDate();
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // Layout and input options are read together, and only when the section was
                // replaced or everything was invalidated. A null section leaves them false and 0.
                if (section != null) {
                    sectionYearFirst = section.getYearFirst();
                    sectionHasPageMargin = section.isHidden();
                    sectionBottomPadding = section.getBottomPadding();
                    sectionReadOnly = section.isReadOnly();
                    sectionPrimaryBackground = section.isPrimaryBackground();
                    sectionFontPath = section.getFontPath();
                    sectionTopPadding = section.getTopPadding();
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(sectionHasPageMargin) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x41L) != 0) {
                    if(sectionPrimaryBackground) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read section.hasPageMargin() ? @dimen/page_margin_dp : @dimen/one_dp
                    pageMargin = this.mRoot.getResources().getDimension((sectionHasPageMargin) ? (R.dimen.page_margin_dp) : (R.dimen.one_dp));
                    // read section.isPrimaryBackground() ? @color/colorPrimaryBackground : @color/colorSecondaryBackground
                    backgroundColor = getColorFromResource(mRoot, (sectionPrimaryBackground) ? (R.color.colorPrimaryBackground) : (R.color.colorSecondaryBackground));
                    // With no section every flag stays false: the margin uses one_dp, the
                    // background the secondary color, and inputTextOutlined becomes true. It is
                    // the negated primary-background flag handed to setInputFilledBackground.
                    inputTextOutlined = !sectionPrimaryBackground;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (section != null) {
                    // read section.getValue()
                    sectionValue = section.getValue();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (section != null) {
                    // read section.getTitleKey()
                    sectionTitleKey = section.getTitleKey();
                }
            }
            // Example: a CODE_110 notification leaves dirtyFlags at 0x2. Among the specific masks
            // only 0x43 matches, so getMinDate is read and setMinDate is the only view call.
            if ((dirtyFlags & 0x43L) != 0) {
                if (section != null) {
                    // read section.getMinDate()
                    sectionMinDate = section.getMinDate();
                }
            }
            // The error message follows bit 0x8. A null section clears it by passing null.
            if ((dirtyFlags & 0x49L) != 0) {
                if (section != null) {
                    // read section.getErrorMessage()
                    sectionErrorMessage = section.getErrorMessage();
                }
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Start and end padding both take pageMargin. Top and bottom padding come straight
            // from the section.
            mRoot.setBackgroundColor(backgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRoot, pageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mRoot, sectionTopPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRoot, pageMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mRoot, sectionBottomPadding);
            // Font path, year order, filled background and read-only state are pushed only with
            // the other layout options.
            this.inputText.setFontPath(sectionFontPath);
            this.inputText.setYearFirst(sectionYearFirst);
            app.adapter.FupsInputTextBindings.setInputFilledBackground(this.inputText, inputTextOutlined);
            app.adapter.FupsInputTextBindings.setInputReadOnly(this.inputText, sectionReadOnly);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.inputText.setMinDate(sectionMinDate);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.inputText.setMaxDate(sectionMaxDate);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.inputText.setErrorMessage(sectionErrorMessage);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The value follows bit 0x10. A null section passes null text.
            app.adapter.FupsInputTextBindings.setInputText(this.inputText, sectionValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on full invalidation. Replacing the section keeps the same listener,
            // which reads the section field when it fires.
            app.adapter.FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText, inputTextStrValueAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The title follows bit 0x20 and is passed to the input as a key.
            this.inputText.setTitleKey(sectionTitleKey);
        }
    }
}
