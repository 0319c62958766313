/*
 * Binds a DateSection view model both ways to a layout with a ConstraintLayout root and one
 * FupsInputText. Values go from the section to the view: setSection and onChangeSection record the
 * pending work in mDirtyFlags, and executeBindings applies it. Text the user types comes back
 * through inputCallback into section.setValue. The callback is registered with the input on
 * full-rebind passes, which the constructor requests, so it is in place from construction on.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.input.FupsInputText;
import com.cyvorix.fups.core.viewmodel.input.DateSection;

public class DateSectionInputBinding extends DateInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    /**
     * The listener reads the input's text at change time and writes it to whichever section is
     * bound then. If no section is bound, the edit is not stored.
     */
    private InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputTextValue = FupsInputTextBindings.getInputText(inputText);

            final DateSection section = DateSectionInputBinding.this.section;
            boolean sectionNotNull = section != null;
            if (sectionNotNull) {
                section.setValue(inputTextValue);
            }
        }
    };

    /**
     * Pending-work bits: 0x1 means the section was replaced or all properties changed, 0x2 value,
     * 0x4 displayText, 0x8 titleKey and 0x10 a full rebind. Bits 0x20 to 0x100 are only added to
     * the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;

    public DateSectionInputBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two views are mapped: slot 0 is the root ConstraintLayout and slot 1 the FupsInputText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DateSectionInputBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (FupsInputText) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this bit alone rewrites every view
            // and installs the inverse listener.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((DateSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((DateSection) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true for the four tracked property ids so that a rebind is scheduled. Any other
     * notified property is ignored.
     */
    private boolean onChangeSection(DateSection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.value) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.displayText) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.titleKey) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DateSection section = this.section;

        int inputTextBackgroundColor = 0;
        String inputTextErrorMessage = null;
        int inputTextFontResId = 0;
        boolean inputTextHidden = false;
        String inputTextTitleKey = null;
        boolean isInputReadOnly = false;
        String inputTextString = null;
        float rootPaddingPx = 0;

        boolean isExpanded = false;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Mask 0x13: the value is read again when the section is set, when its value changes,
            // or on a full rebind.
            if ((dirtyFlags & 0x13L) != 0) {
                if (section != null) {
                    inputTextString = section.getValue();
                }
            }

            // Hidden, expanded, font and read-only are read only under mask 0x11. A change to one
            // of them shows only after the section is set, notifies all, or a full rebind runs.
            if ((dirtyFlags & 0x11L) != 0) {

                if (section != null) {
                    inputTextHidden = section.isHidden();
                    isExpanded = section.isExpanded();
                    inputTextFontResId = section.getFontResId();
                    isInputReadOnly = section.getInputReadOnly();
                }


                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= inputTextHidden ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    dirtyFlags |= isExpanded ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    // A hidden section gets page_margin_dp, otherwise one_dp. The same value goes
                    // to both ViewBindingAdapter calls below.
                    int paddingPx = inputTextHidden ? R.dimen.page_margin_dp : R.dimen.one_dp;
                    rootPaddingPx = rootLayout.getResources().getDimension(paddingPx);
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    // Expanded sections get colorPrimaryBackground and all others
                    // colorSecondaryBackground, resolved against the root view. With a null
                    // section isExpanded is false, so the secondary colour is used.
                    int backgroundColorRes = isExpanded ? R.color.colorPrimaryBackground : R.color.colorSecondaryBackground;
                    inputTextBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, backgroundColorRes);
                }
            }

            if ((dirtyFlags & 0x19L) != 0) {
                if (section != null) {
                    inputTextTitleKey = section.getTitleKey();
                }
            }

            // displayText becomes the input's error message. Example: a displayText notice alone
            // gives 0x4. Masks 0x13, 0x11 and 0x19 miss and 0x15 matches, so only setErrorMessage
            // runs.
            if ((dirtyFlags & 0x15L) != 0) {
                if (section != null) {
                    inputTextErrorMessage = section.getDisplayText();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            rootLayout.setBackgroundColor(inputTextBackgroundColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(rootLayout, rootPaddingPx);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(rootLayout, rootPaddingPx);
            inputText.setFontPath(inputTextFontResId);
            FupsInputTextBindings.setInputReadOnly(inputText, isInputReadOnly);
            // The filled background is the inverse of expanded, so collapsed inputs are drawn
            // filled.
            FupsInputTextBindings.setInputFilledBackground(inputText, !isExpanded);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Mask 0x13 matches the read above, so the text is written only when it was read
            // again.
            FupsInputTextBindings.setInputText(inputText, inputTextString);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // This is bound only on full rebinds. The listener reads the section field each time
            // it fires, so it need not be replaced when the section changes.
            FupsInputTextBindings.setInputTextInverseBindingListener(this.inputText,
                    this.inputCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            inputText.setErrorMessage(inputTextErrorMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            inputText.setTitleKey(inputTextTitleKey);
        }
    }

    public void setSection(DateSection section) {
        // The observer moves from the old section to the new one, so only the bound section's
        // notices reach onChangeSection.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            // Bit 0x1 matches every mask except the listener's 0x10, so a new section rewrites all
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
