/*
 * Binds the numeric keypad layout for PinKeyboardBinding: the digit buttons, the clear and QR
 * buttons, the guidelines, the two badge views and the QR and chat blocks. The constructor fills a
 * 27-slot view array, hands the typed views to the superclass, keeps the root ConstraintLayout in
 * its own field and clears its tag. No variable is ever stored and no field is observed. As a
 * result, executeBindings only clears the dirty flag, and onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.R;

public class NumberDigitKeyboardBinding  extends PinKeyboardBinding  {

    /**
     * No included sub-layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the keypad's view ids to array slots 1 through 26; slot 0 is the root, taken in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.number_digit_keyboard_gdl_topEdge, 1);
        sViewsWithIds.put(R.id.number_digit_keyboard_gdl_bottomEdge, 2);
        sViewsWithIds.put(R.id.number_digit_keyboard_gdl_horizontal_middleEdge, 3);
        sViewsWithIds.put(R.id.number_digit_keyboard_gdl_vertical_middleEdge, 4);
        sViewsWithIds.put(R.id.number_digit_keyboard_gdl_startEdge, 5);
        sViewsWithIds.put(R.id.number_digit_keyboard_gdl_endEdge, 6);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_one, 7);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_two, 8);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_three, 9);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_four, 10);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_five, 11);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_six, 12);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_seven, 13);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_eight, 14);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_nine, 15);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_qr, 16);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_zero, 17);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_x, 18);
        sViewsWithIds.put(R.id.number_digit_keyboard_line, 19);
        sViewsWithIds.put(R.id.number_digit_qr_chat_layout, 20);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_qr_login, 21);
        sViewsWithIds.put(R.id.keyboard_qr_badge_view, 22);
        sViewsWithIds.put(R.id.loginPageLoginWithQrButtonText, 23);
        sViewsWithIds.put(R.id.number_digit_keyboard_fb_chat, 24);
        sViewsWithIds.put(R.id.keyboard_chat_badge_view, 25);
        sViewsWithIds.put(R.id.loginPageChatButtonText, 26);
    }

    /**
     * All bits set at first, so hasPendingBindings is true until executeBindings runs once.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    public NumberDigitKeyboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: ids take 1 to 26, and the root takes slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private NumberDigitKeyboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[22]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[26]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[14]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[11]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[10]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[15]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[7]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[16]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[21]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[13]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[12]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[9]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[8]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[18]
            , (com.cyvorix.fups.core.view.button.FupsButton) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            );
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that was used to locate the root during mapping.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass; that pass writes nothing and only clears the flag.
        invalidateAll();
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
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 1L;
        }
                requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every change callback returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values depend on data, so clearing the flags is the whole pass; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variable is stored; each call returns true whatever the id is.
            return true;
    }

    // flag mapping
        // flag 0 (0x1L): null
    // flag mapping end
}
