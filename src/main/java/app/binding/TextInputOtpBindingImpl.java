/*
 * Binds a TextInputOtpEditTextSection to a PinView inside a root ConstraintLayout in both
 * directions. Section values flow to the pin view, and text typed into the pin view flows back
 * through sectionCallback into section.setInputText. setSection and notifications from the section
 * set bits in dirtyFlags (0x1 whole section, 0x2 enabled, 0x4 inputText, 0x8 onCompleteListener,
 * 0x10 full invalidation). executeBindings takes and clears these bits, then rereads and applies
 * only the groups whose mask matches. The text watcher carrying sectionCallback is installed only
 * on a full invalidation, so it stays attached across section changes and reads whichever section
 * is current when it fires.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.PinViewBinding;
import app.masking.ValueCallback;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.otp.PinView;
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection;

public class TextInputOtpBindingImpl extends TextInputOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    // writes the text typed into the pin view back to the section
    private InverseBindingListener sectionCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(TextInputOtpBindingImpl.this.pinView);
            TextInputOtpEditTextSection section = TextInputOtpBindingImpl.this.section;

            if((section) != null) {
                section.setInputText(callbackArg_0);
            }
        }
    };


    private long dirtyFlags = -1L;

    public TextInputOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    /**
     * Returning true for a known property makes the base class request a rebind; an unlisted
     * property returns false and leaves the views as they are.
     */
    private boolean onSectionFieldChanged(TextInputOtpEditTextSection section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.enabled) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.inputText) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.onCompleteListener) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((TextInputOtpEditTextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 passes every mask in executeBindings, including the text-watcher mask 0x10
                // that no other bit reaches.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change made during this pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable nodeSectionBackgroundBackgroundDrawable = null;
        int nodeSectionTextColor = 0;
        float nodeSectionTextSize = 0.000000f;
        int nodeSectionInputType = 0;
        ValueCallback nodeSectionOnCompleteListener = null;
        boolean sectionAddPadding = false;
        java.lang.String nodeSectionInputText = null;
        boolean sectionEnabled = false;
        TextInputOtpEditTextSection section = this.section;
        java.lang.String nodeSectionInputText1 = null;
        float dimension7 = 0.000000f;
        // With a null section the defaults stand: null text, disabled, no completion listener, no
        // item background and one_dp padding.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: typing calls setInputText, and if the section then reports inputText, the
            // flags become 0x4; 0x4 passes 0x15, so the text is pushed back, while 0x11, 0x13 and
            // 0x19 are skipped.
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (section != null) {
                        // read section.inputText
                        nodeSectionInputText = section.getInputText();
                    }
                    nodeSectionInputText1 = nodeSectionInputText;
            }
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (section != null) {
                        // read section.textColor
                        nodeSectionTextColor = section.getTextColor();
                        // read section.textSize
                        nodeSectionTextSize = section.getTextSize();
                        // read section.addPadding
                        sectionAddPadding = section.isAddPadding();
                        // read section.backgroundDrawable
                        nodeSectionBackgroundBackgroundDrawable = section.getBackgroundDrawable();
                        // read section.inputType
                        nodeSectionInputType = section.getInputType();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(sectionAddPadding) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read section.addPadding ? @dimen/page_margin_dp : @dimen/one_dp
                    dimension7 = rootLayout.getResources().getDimension(sectionAddPadding ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (section != null) {
                        // read section.enabled
                        sectionEnabled = section.isEnabled();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (section != null) {
                        // read section.onCompleteListener
                        nodeSectionOnCompleteListener = section.getOnCompleteListener();
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // setInputType is applied only when getBuildSdkInt() reports 3 or higher; below that
            // the pin view keeps its own input type.
            if (getBuildSdkInt() >= 3) {
                this.pinView.setInputType(nodeSectionInputType);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.pinView, nodeSectionTextSize);
            this.pinView.setTextColor(nodeSectionTextColor);
            this.pinView.setItemBackground(nodeSectionBackgroundBackgroundDrawable);
            // Start and end padding share one value: page_margin_dp when addPadding is true,
            // otherwise one_dp.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, dimension7);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, dimension7);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.pinView.setEnabled(sectionEnabled);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it already shows, so echoing typed text back does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinView, nodeSectionInputText1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null listener, from a null section or from none being set, is passed to
            // PinViewBinding as null.
            PinViewBinding.setOtpCompletionListener(this.pinView, nodeSectionOnCompleteListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Passes sectionCallback as the text-attribute-changed listener, which runs on each
            // text change; the three null hooks stay unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinView, null, null, null, sectionCallback);
        }
    }

    public void setSection(@Nullable TextInputOtpEditTextSection section) {
        // Moves the slot-0 observer to the new section so its notifications reach onFieldChange;
        // the 0x1 bit set below refreshes every group except the text watcher.
        updateRegistration(0, section);
        this.section = section;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private TextInputOtpBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // One observable slot; bindings[1] is the pin view and bindings[0] the root, the two
            // views mapBindings found.
            super(bindingComponent, root, 1
            , (PinView) bindings[1]
            , (ConstraintLayout) bindings[0]
        );
        this.pinView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionFieldChanged((TextInputOtpEditTextSection) object, fieldId);
        }
        return false;
    }

}
