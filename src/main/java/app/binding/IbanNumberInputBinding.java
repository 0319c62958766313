/*
 * Binds a TextInputIbanNumber, held in a root ConstraintLayout, to an IbanNumberTextSection in
 * both directions. Notifications from the section in observable slot 0 set one of four bits in
 * mDirtyFlags. executeBindings applies only the groups of updates whose bits are set: layout,
 * padding, focus and callbacks when the section is replaced or a full refresh runs, the text on a
 * text change, and the error message on an error change. In the other direction, an
 * InverseBindingListener attached on the first full refresh copies what the user types back into
 * the section's text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsInputTextBindings;
import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.input.TextInputIbanNumber;
import com.cyvorix.fups.core.viewmodel.input.IbanNumberTextSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class IbanNumberInputBinding extends IbanNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 section replaced, 0x2 text changed, 0x4 error message changed, 0x8 full refresh.
     * The initial -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * Runs when the input reports an edit. It reads the current text from ibanInput and stores it
     * with setText, and does nothing while no section is bound. Because it reads ibanSection when
     * it fires, it writes to whichever section is current at that moment.
     */
    private InverseBindingListener mInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.Text
            //         is ViewModel.setText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = FupsInputTextBindings.getInputText(ibanInput);
            IbanNumberTextSection ViewModel = ibanSection;
            if (ViewModel != null) {
                ViewModel.setText(callbackArg_0);
            }
        }
    };
    public IbanNumberInputBinding(DataBindingComponent bindingComponent, View root) {
        // Two view slots: slot 0 is the root ConstraintLayout and slot 1 is the input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IbanNumberInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextInputIbanNumber) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ibanInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the inverse listener. It is also part of the
                // 0x9, 0xb and 0xd masks, so the first pass sets up the whole input.
                mDirtyFlags = 0x8L;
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
            setViewModel((IbanNumberTextSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(IbanNumberTextSection ViewModel) {
        updateRegistration(0, ViewModel);
        this.ibanSection = ViewModel;
        synchronized(this) {
            // 0x1 is part of every update mask except the listener's, so a new section refreshes
            // all fields but does not attach the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IbanNumberTextSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(IbanNumberTextSection ViewModel, int fieldId) {
        // Each known property sets its own bit and returns true, so the base class schedules a
        // rebind. Any other property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.errorMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by notifications during this pass
            // lead to another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IbanNumberTextSection ViewModel = ibanSection;
        float ViewModelButtonMargin = 0f;
        float ViewModelPageMargin = 0f;
        int ViewModelImeOptions = 0;
        boolean ViewModelHasPageMargin = false;
        java.lang.String ViewModelTitleKey = null;
        java.lang.String ViewModelText = null;
        java.lang.String ViewModelErrorMessage = null;
        boolean ViewModelEditable = false;
        boolean ViewModelExpanded = false;
        boolean ViewModelAlignBottom = false;
        boolean ViewModelAlignTop = false;
        boolean ViewModelAlignEnd = false;
        boolean ViewModelAlignStart = false;
        int ViewModelTopMargin = 0;
        int ViewModelBottomMargin = 0;
        int ViewModelLeftMargin = 0;
        int ViewModelRightMargin = 0;
        int ViewModelInputWidth = 0;
        int ViewModelInputHeight = 0;
        Function2<View, Boolean, Unit> ViewModelOnFocusChange = null;
        Function1<View, Unit> ViewModelOnValueChange = null;
        Function1<View, Unit> ViewModelOnFinished = null;

        // 0xf is the union of all four bits; inside it, each group tests its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0x9 means the section was replaced or a full refresh is due. These fields have no
            // notification of their own, so they are read again only then. A null section leaves
            // zero, false or null in every local.
            if ((dirtyFlags & 0x9L) != 0) {

                        if (ViewModel != null) {
                            ViewModelImeOptions = ViewModel.getImeOptions();
                            ViewModelInputHeight = ViewModel.getInputHeight();
                            ViewModelOnValueChange = ViewModel.getOnValueChange();
                            ViewModelTitleKey = ViewModel.getTitleKey();
                            ViewModelBottomMargin = ViewModel.getBottomMargin();
                            ViewModelInputWidth = ViewModel.getInputWidth();
                            ViewModelOnFocusChange = ViewModel.getOnFocusChange();
                            ViewModelAlignBottom = ViewModel.isAlignBottom();
                            ViewModelAlignEnd = ViewModel.isAlignEnd();
                            ViewModelAlignStart = ViewModel.isAlignStart();
                            ViewModelLeftMargin = ViewModel.getLeftMargin();
                            ViewModelEditable = ViewModel.isEditable();
                            ViewModelAlignTop = ViewModel.isAlignTop();
                            ViewModelOnFinished = ViewModel.getOnFinished();
                            // This one isHidden() value chooses both padding sizes below.
                            ViewModelHasPageMargin = ViewModel.isHidden();
                            ViewModelExpanded = ViewModel.isExpanded();
                            ViewModelRightMargin = ViewModel.getRightMargin();
                            ViewModelTopMargin = ViewModel.getTopMargin();
                        }
                if ((dirtyFlags & 0x9L) != 0) {
                    if(ViewModelHasPageMargin) {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L | 0x40L;
                    }
                }

                // read ViewModel.HasPageMargin ? @dimen/button_margin_dp : @dimen/zero_dp
                ViewModelButtonMargin = ViewModelHasPageMargin ? mboundView0.getResources().getDimension(R.dimen.button_margin_dp) : mboundView0.getResources().getDimension(R.dimen.zero_dp);
                // read ViewModel.HasPageMargin ? @dimen/page_margin_dp : @dimen/zero_dp
                ViewModelPageMargin = mboundView0.getResources().getDimension(ViewModelHasPageMargin ? R.dimen.page_margin_dp : R.dimen.zero_dp);
            }
            // 0xb adds the text bit. For example, dirtyFlags 0x2 gives 0x2 & 0xb = 0x2, so getText
            // runs, while 0x2 & 0x9 = 0, so the layout block is skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                        if (ViewModel != null) {
                            ViewModelText = ViewModel.getText();
                        }
            }
            // Same pattern for the error message with bit 0x4: 0x4 & 0xd is nonzero, but 0x4 & 0x9
            // is zero.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (ViewModel != null) {
                            ViewModelErrorMessage = ViewModel.getErrorMessage();
                        }
            }
        }
        // When isHidden() is true, top and bottom padding use button_margin_dp and start and end
        // padding use page_margin_dp; otherwise all four use zero_dp. Margins, alignment, size,
        // IME options and the three callbacks are applied in the same block.
        if ((dirtyFlags & 0x9L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, ViewModelButtonMargin);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, ViewModelButtonMargin);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, ViewModelPageMargin);
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, ViewModelPageMargin);
                ViewLayoutBindings.setTopMargin(this.mboundView0, ViewModelTopMargin);
                ViewLayoutBindings.setBottomMargin(this.mboundView0, ViewModelBottomMargin);
                ViewLayoutBindings.setLeftMargin(this.mboundView0, ViewModelLeftMargin);
                ViewLayoutBindings.setRightMarginDp(this.mboundView0, ViewModelRightMargin);
                this.ibanInput.setImeOptions(ViewModelImeOptions);
                this.ibanInput.setTitleKey(ViewModelTitleKey);
                // The same editable value goes to both focus setters, so the two settings cannot
                // diverge.
                FupsInputTextBindings.setInputFocusable(this.ibanInput, ViewModelEditable);
                FupsInputTextBindings.setInputFocusableInTouchMode(this.ibanInput, ViewModelEditable);
                FupsInputTextBindings.setOnFocusChangeListener(this.ibanInput, ViewModelOnFocusChange);
                FupsInputTextBindings.setInputFilledBackground(this.ibanInput, ViewModelExpanded);
                ViewLayoutBindings.alignBottom(this.ibanInput, ViewModelAlignBottom);
                ViewLayoutBindings.alignTop(this.ibanInput, ViewModelAlignTop);
                ViewLayoutBindings.alignEnd(this.ibanInput, ViewModelAlignEnd);
                ViewLayoutBindings.alignStart(this.ibanInput, ViewModelAlignStart);
                ViewLayoutBindings.setWidthDp(this.ibanInput, ViewModelInputWidth);
                ViewLayoutBindings.setHeightDp(this.ibanInput, ViewModelInputHeight);
                FupsInputTextBindings.setOnTextChangeListener(this.ibanInput, ViewModelOnValueChange);
                FupsInputTextBindings.setOnCompleteListener(this.ibanInput, ViewModelOnFinished);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // Also runs on a replaced section or a full refresh, so a new section's text
                // replaces what is shown. When no section is bound, null is passed.
                FupsInputTextBindings.setInputText(this.ibanInput, ViewModelText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Attached only on a full refresh, which the constructor triggers. Swapping the
                // section does not attach it again; it still targets the current section because
                // it reads ibanSection when it fires.
                FupsInputTextBindings.setInputTextInverseBindingListener(this.ibanInput, mInverseBindingListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Uses the same triggers as the 0xd read above, and passes null when no section is
                // bound.
                this.ibanInput.setErrorMessage(ViewModelErrorMessage);
        }
    }
}
