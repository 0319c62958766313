/*
 * Binds the PIN entry screen. The constructor maps a 16-slot view array, passes the typed views to
 * PinBinding and links the included number keyboard binding. setPinHandler stores a PinHandler and
 * sets dirty bit 0x2. executeBindings then wraps the handler in three cached adapter objects and
 * attaches them as the click listeners of the title text and the button and as the completion
 * listener of the PinView. The dirtyFlags long is shared by the setter, the keyboard callback and
 * executeBindings, and each access holds the lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.PinViewBinding;
import app.masking.ValueCallback;

import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.otp.PinView;
import com.cyvorix.fups.core.view.view.CircleBadgeImageView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.handler.user.pin.PinHandler;

public class PinFragmentBinding extends PinBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root ConstraintLayout) includes number_digit_keyboard, whose binding goes to
        // slot 4. The size 16 matches the mapBindings size.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[] {"number_digit_keyboard"},
                new int[] {4},
                new int[] { R.layout.number_digit_keyboard});
        // Slots 5 to 15 are views found by id. Slots 1 to 3 (PinView, title text, button) are not
        // listed, and they are the views the handler listeners are attached to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentPinTopEdge, 5);
        sViewsWithIds.put(R.id.fragmentPinBottomEdge, 6);
        sViewsWithIds.put(R.id.fragmentPinHorizontalMiddleEdge, 7);
        sViewsWithIds.put(R.id.fragmentPinVerticalMiddleEdge, 8);
        sViewsWithIds.put(R.id.fragmentPinStartEdge, 9);
        sViewsWithIds.put(R.id.fragmentPinEndEdge, 10);
        sViewsWithIds.put(R.id.fragmentPinImage, 11);
        sViewsWithIds.put(R.id.fragmentPinUserCallName, 12);
        sViewsWithIds.put(R.id.fragmentPinForgotPasswordLayout, 13);
        sViewsWithIds.put(R.id.fragmentPinFingerButton, 14);
        sViewsWithIds.put(R.id.fragmentPinLastFailDate, 15);
    }
    // listeners
    private OnClickListenerImpl1 mPinHandlerOnSettingsClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl mPinHandlerShowForgetMeDialogAndroidViewViewOnClickListener;
    private ValueCallbackImpl mPinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull;

    public PinFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PinFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: slot 0 is the included keyboard binding, handled by
        // onFieldChange case 0.
        super(bindingComponent, root, 1
                , (Guideline) bindings[6]
                , (Guideline) bindings[10]
                , (AppCompatImageView) bindings[14]
                , (FupsButton) bindings[3]
                , (FupsTextView) bindings[2]
                , (LinearLayout) bindings[13]
                , (Guideline) bindings[7]
                , (CircleBadgeImageView) bindings[11]
                , (FupsTextView) bindings[15]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[9]
                , (PinView) bindings[1]
                , (Guideline) bindings[5]
                , (FupsTextView) bindings[12]
                , (Guideline) bindings[8]
                , (PinKeyboardBinding) bindings[4]
        );
        this.titleText.setTag(null);
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.pinView.setTag(null);
        setContainedBinding(this.pinKeyboard);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings attaches listeners, null ones if
        // no handler has been set yet.
        invalidateAll();
    }
    // dirty bits: 0x1 keyboard, 0x2 handler, 0x4 full rebind
    private long dirtyFlags = -1L; 
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The keyboard binding has its own flags, so it is checked after this lock is released.
        if (pinKeyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 4L;
        }
        pinKeyboard.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Changes from the included keyboard arrive here, and only field id 0 sets bit
                // 0x1. Bit 0x1 by itself does not re-attach the listeners, because executeBindings
                // tests 0x6.
                return onFingerprintChanged((PinKeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFingerprintChanged(PinKeyboardBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PinHandler pinHandler = this.pinHandler;
        OnClickListenerImpl1 pinHandlerOnSettingsClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl pinHandlerShowForgetMeDialogAndroidViewViewOnClickListener = null;
        ValueCallbackImpl pinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull = null;

        // 0x6 means a new handler (0x2) or a full rebind (0x4). Each setValue returns null for a
        // null handler, so with no handler the locals stay null and the views below get null
        // listeners.
        if ((dirtyFlags & 0x6L) != 0) {



                if (pinHandler != null) {
                    // read pinHandler::onValueChanged(java.lang.String)
                    pinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull = (((mPinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull == null) ? (mPinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull = new ValueCallbackImpl()) : mPinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull).setValue(pinHandler));
                }


                if (pinHandler != null) {
                    // read pinHandler::showForgetMeDialog
                    pinHandlerShowForgetMeDialogAndroidViewViewOnClickListener = (((mPinHandlerShowForgetMeDialogAndroidViewViewOnClickListener == null) ? (mPinHandlerShowForgetMeDialogAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPinHandlerShowForgetMeDialogAndroidViewViewOnClickListener).setValue(pinHandler));
                }


                if (pinHandler != null) {
                    // read pinHandler::onSettingsClicked
                    pinHandlerOnSettingsClickedAndroidViewViewOnClickListener = (((mPinHandlerOnSettingsClickedAndroidViewViewOnClickListener == null) ? (mPinHandlerOnSettingsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPinHandlerOnSettingsClickedAndroidViewViewOnClickListener).setValue(pinHandler));
                }

        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null removes the previous listener; a non-null adapter forwards the click to
            // the handler.
            this.titleText.setOnClickListener(pinHandlerShowForgetMeDialogAndroidViewViewOnClickListener);
            this.button.setOnClickListener(pinHandlerOnSettingsClickedAndroidViewViewOnClickListener);
            PinViewBinding.setOtpCompletionListener(this.pinView, pinHandlerOnValueChangedJavaLangStringObjectHandlerOnValueChangedJavaLangStringObjectNullHandlerOnValueChangedJavaLangStringObjectAnnotationNonNull);
        }
        // Runs the keyboard's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(this.pinKeyboard);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 66 is the generated id for the pinHandler variable; other ids return false so the caller
        // knows they were not handled.
        if (66 == variableId) {
            setPinHandler((PinHandler) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPinHandler(@Nullable PinHandler Handler) {
        // There is no updateRegistration here. The handler is not observed, so only another call
        // to this setter re-binds the listeners.
        this.pinHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    /**
     * Adapts View.OnClickListener to PinHandler.showForgetMeDialog. This binding attaches it only
     * while it holds a non-null handler.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private PinHandler value;
        public OnClickListenerImpl setValue(PinHandler value) {
            this.value = value;
            // Returning null for a null handler lets executeBindings clear the listener instead of
            // attaching an adapter with no handler behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showForgetMeDialog(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, but forwards clicks to
     * PinHandler.onSettingsClicked; it is attached to the button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private PinHandler value;
        public OnClickListenerImpl1 setValue(PinHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSettingsClicked(arg0); 
        }
    }
    /**
     * Adapts PinHandler.onValueChanged to ValueCallback, so
     * PinViewBinding.setOtpCompletionListener can pass the entered string to the handler.
     */
    public static class ValueCallbackImpl implements ValueCallback{
        private PinHandler value;
        public ValueCallbackImpl setValue(PinHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onValueChanged(String arg0) {
            this.value.onValueChanged(arg0);
        }
    }
}
