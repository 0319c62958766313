/*
 * Binds a TextInputPhoneNumber, held in a root ConstraintLayout, to a PhoneNumberTextSection in
 * both directions. Notifications from the section in observable slot 0 set one bit per property in
 * mDirtyFlags. executeBindings reads and applies a property again only when its own bit, the
 * replaced-section bit or the full-refresh bit is set. An InverseBindingListener attached on full
 * refresh copies the user's typed text back into the section.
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
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber;
import com.cyvorix.fups.core.viewmodel.input.PhoneNumberTextSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class PhoneNumberInputBinding extends PhoneNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 section replaced, 0x2 editable, 0x4 country code, 0x8 text, 0x10 error message,
     * 0x20 full refresh. Each update mask below is one property bit combined with 0x21.
     */
    private long mDirtyFlags = -1L;
    /**
     * Pushes the text from phoneInput into the section that is bound when it fires, and does
     * nothing while none is bound.
     */
    private InverseBindingListener mInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.Text
            //         is ViewModel.setText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = FupsInputTextBindings.getInputText(phoneInput);
            PhoneNumberTextSection ViewModel = phoneNumberSection;
            if (ViewModel != null) {
                ViewModel.setText(callbackArg_0);
            }
        }
    };
    public PhoneNumberInputBinding(DataBindingComponent bindingComponent, View root) {
        // Two view slots: slot 0 is the root ConstraintLayout and slot 1 is the phone input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PhoneNumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextInputPhoneNumber) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask, so the first pass applies every property. It is also the
                // only bit that attaches the inverse listener.
                mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((PhoneNumberTextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PhoneNumberTextSection ViewModel) {
        updateRegistration(0, ViewModel);
        this.phoneNumberSection = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask except the listener's 0x20 test, so a new section reapplies all
            // properties without attaching the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PhoneNumberTextSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PhoneNumberTextSection ViewModel, int fieldId) {
        // Properties with their own bit return true so that a rebind is requested. The title key,
        // callbacks and expanded state have no bit of their own and update only with a new section
        // or a full refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.editable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.countryCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.errorMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Clearing under the lock means a notification raised during this pass sets new bits
            // and causes a later pass.
            mDirtyFlags = 0;
        }
        int ViewModelBackgroundColor = 0;
        java.lang.String ViewModelCountryCode = null;
        PhoneNumberTextSection ViewModel = phoneNumberSection;
        java.lang.String ViewModelTitleKey = null;
        boolean ViewModelExpanded = false;
        boolean ViewModelEditable = false;
        java.lang.String ViewModelText = null;
        java.lang.String ViewModelErrorMessage = null;
        Function2<View, Boolean, Unit> ViewModelOnFocusChange = null;
        Function1<View, Unit> ViewModelOnValueChange = null;
        Function1<View, Unit> ViewModelOnFinished = null;

        // 0x3f is the union of all six bits; each property then tests its own mask.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x21 means a replaced section or a full refresh. With a null section the callbacks
            // and title key stay null and Expanded stays false.
            if ((dirtyFlags & 0x21L) != 0) {

                        if (ViewModel != null) {
                            ViewModelOnFinished = ViewModel.getOnFinished();
                            ViewModelOnValueChange = ViewModel.getOnValueChange();
                            ViewModelTitleKey = ViewModel.getTitleKey();
                            ViewModelOnFocusChange = ViewModel.getOnFocusChange();
                            ViewModelExpanded = ViewModel.isExpanded();
                        }
                if ((dirtyFlags & 0x21L) != 0) {
                    if(ViewModelExpanded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                        // read ViewModel.Expanded ? @color/transparent : @color/colorPrimaryBackground
                        ViewModelBackgroundColor = getColorFromResource(mboundView0, ViewModelExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
            }
            // Example: a text-only notification gives dirtyFlags 0x8. 0x8 & 0x29 is nonzero, so
            // getText runs, while 0x8 & 0x21, 0x23, 0x25 and 0x31 are all zero, so nothing else is
            // touched.
            if ((dirtyFlags & 0x29L) != 0) {
                        if (ViewModel != null) {
                            ViewModelText = ViewModel.getText();
                        }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                        if (ViewModel != null) {
                            ViewModelErrorMessage = ViewModel.getErrorMessage();
                        }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                        if (ViewModel != null) {
                            ViewModelEditable = ViewModel.isEditable();
                        }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                        if (ViewModel != null) {
                            ViewModelCountryCode = ViewModel.getCountryCode();
                        }
            }
        }
        // The background is transparent when isExpanded() is true and colorPrimaryBackground
        // otherwise, so a null section gets colorPrimaryBackground.
        if ((dirtyFlags & 0x21L) != 0) {
                this.mboundView0.setBackgroundColor(ViewModelBackgroundColor);
                FupsInputTextBindings.setOnFocusChangeListener(this.phoneInput, ViewModelOnFocusChange);
                FupsInputTextBindings.setOnTextChangeListener(this.phoneInput, ViewModelOnValueChange);
                FupsInputTextBindings.setOnCompleteListener(this.phoneInput, ViewModelOnFinished);
                this.phoneInput.setTitleKey(ViewModelTitleKey);
        }
        // Editable has its own bit, so toggling it changes only the focus settings, without
        // rewriting the text or the callbacks.
        if ((dirtyFlags & 0x23L) != 0) {
                FupsInputTextBindings.setInputFocusable(this.phoneInput, ViewModelEditable);
                FupsInputTextBindings.setInputFocusableInTouchMode(this.phoneInput, ViewModelEditable);
        }
        if ((dirtyFlags & 0x25L) != 0) {
                this.phoneInput.setCountryCode(ViewModelCountryCode);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                FupsInputTextBindings.setInputText(this.phoneInput, ViewModelText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Attached only on a full refresh. It reads phoneNumberSection when it fires, so
                // swapping the section does not need a new listener.
                FupsInputTextBindings.setInputTextInverseBindingListener(this.phoneInput, mInverseBindingListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                // Passes null when no section is bound, because the getter above is skipped in
                // that case.
                this.phoneInput.setErrorMessage(ViewModelErrorMessage);
        }
    }
}
