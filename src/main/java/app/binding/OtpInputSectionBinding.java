/*
 * Binds a ReadOnlyTextInputOtpSection to a PinView inside a ConstraintLayout in both directions.
 * executeBindings pushes the section's text, input type, enabled state, completion listener and a
 * background that depends on isFilled into the views. mInputTextAttrChanged writes each edit in
 * the pin view back through setInputText. Bit 0x1 marks a new or wholly changed section and bit
 * 0x2 a full invalidation; only 0x2 installs the text watcher.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.PinViewBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.masking.ValueCallback;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.otp.PinView;
import com.cyvorix.fups.core.viewmodel.ReadOnlyTextInputOtpSection;

public class OtpInputSectionBinding extends OtpInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Reverse direction of the text binding; attached to the pin view on each full invalidation.
     */
    private InverseBindingListener mInputTextAttrChanged;
    private long mDirtyFlags;

    public OtpInputSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OtpInputSectionBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 1
                , (PinView) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // Writes text typed into the pin view back to the section.
        this.mInputTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean otpSectionNotNull;
                String inputTextValue = TextViewBindingAdapter.getTextString(pinView);
                // Reads the section field at change time, so edits go to whichever section is
                // bound then and are dropped while none is.
                ReadOnlyTextInputOtpSection otpSection = OtpInputSectionBinding.this.otpSection;
                if (otpSection != null) {
                    otpSectionNotNull = true;
                } else {
                    otpSectionNotNull = false;
                }
                if (otpSectionNotNull) {
                    otpSection.setInputText(inputTextValue);
                }
            }
        };
        // -1 marks everything pending until invalidateAll below narrows it to 0x2.
        this.mDirtyFlags = -1L;
        this.pinView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((ReadOnlyTextInputOtpSection) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only BR._all is handled; a notification for a single property returns false, so the section
     * has to announce changes as a whole for the views to follow.
     */
    private boolean onChangeSection(ReadOnlyTextInputOtpSection Section, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        if (BR.section == variableId) {
            setSection((ReadOnlyTextInputOtpSection) variable);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public boolean hasPendingBindings() {
        boolean background;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                background = true;
            } else {
                background = false;
            }
        }
        return background;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is set only here, and it is the bit that installs the text watcher.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String inputText;
        boolean filled;
        boolean enabled;
        int inputType;
        ValueCallback completionListener;
        int colorSecondaryBackground;
        // Snapshot and clear under the lock, so a change made during binding lands in the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReadOnlyTextInputOtpSection section = otpSection;
        int container2 = 0;
        inputText = null;
        filled = false;
        enabled = false;
        inputType = 0;
        completionListener = null;
        // Mask 3 means a section change or a full invalidation. With a null section every value
        // keeps its default: no text, disabled, input type 0, no completion listener and the
        // secondary background.
        if ((dirtyFlags & 3) != 0) {
            if (section != null) {
                inputText = section.getInputText();
                filled = section.isFilled();
                enabled = section.isEnabled();
                completionListener = section.getCompletionListener();
                inputType = section.getInputType();
            }
            if ((dirtyFlags & 3) != 0) {
                if (filled) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // A filled section gets colorPrimaryBackground and an unfilled one
            // colorSecondaryBackground, resolved to a color int through the container.
            if (filled) {
                colorSecondaryBackground = R.color.colorPrimaryBackground;
            } else {
                colorSecondaryBackground = R.color.colorSecondaryBackground;
            }
            container2 = getColorFromResource(this.container, colorSecondaryBackground);
        }
        if ((3 & dirtyFlags) != 0) {
            if (getBuildSdkInt() >= 3) {
                this.pinView.setInputType(inputType);
            }
            this.pinView.setEnabled(enabled);
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so text that came in through the watcher is not set again.
            TextViewBindingAdapter.setText(this.pinView, inputText);
            PinViewBinding.setOtpCompletionListener(this.pinView, completionListener);
            this.container.setBackgroundColor(container2);
        }
        if ((2 & dirtyFlags) != 0) {
            // Attached only under bit 0x2, that is on the first bind or after invalidateAll;
            // setSection alone keeps the existing watcher.
            TextViewBindingAdapter.setTextWatcher(this.pinView, null, null, null, this.mInputTextAttrChanged);
        }
    }

    public void setSection(ReadOnlyTextInputOtpSection Section) {
        // Moves observation slot 0 to the new section; bit 0x1 refreshes every pushed value but
        // not the watcher.
        updateRegistration(0, Section);
        this.otpSection = Section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }
}
