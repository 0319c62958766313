/*
 * Binds a CouponCodeSection, set through the viewModel variable, to a root ConstraintLayout, a
 * title view, code and hint text views and a copy button. Setting the section, or a BR._all change
 * from it, sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the instance lock, works out the texts, the margin and three visibilities from the
 * section, then writes them. The copy button's click goes through a BindingClickListener to
 * onClick, which passes the view and the section to the section's button callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.view.button.FupsButton;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.copy.CouponCodeSection;
import com.cyvorix.fups.core.viewmodel.copy.TextCopySection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CouponCodeBindingImpl extends CouponCodeBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * mboundView0 is the root layout; mboundView2 holds bindings[1], the title view that
     * getHideTitle hides.
     */
    private final ConstraintLayout mboundView0;
    private final FupsTextView mboundView2;
    /**
     * Source id 1; attached to the copy button only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;
    public CouponCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 root, 1 title, 2 hint text, 3 code text, 4 copy button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CouponCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable field, then the copy button (slot 4), code text (slot 3) and hint
        // text (slot 2) in the order the base class expects.
        super(bindingComponent, root, 1
                , (FupsButton) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.copyButton.setTag(null);
        this.codeText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FupsTextView) bindings[1];
        this.mboundView2.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass writes every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 still falls inside the 0x3 mask, so every view is refreshed.
                mDirtyFlags = 0x2L;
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
        // The variable id is BR.viewModel, even though the value is stored in couponSection.
        if (BR.viewModel == variableId) {
            setViewModel((CouponCodeSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CouponCodeSection ViewModel) {
        // Observes the new section in slot 0, so its BR._all changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.couponSection = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CouponCodeSection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CouponCodeSection ViewModel, int fieldId) {
        // Only BR._all schedules a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during the writes below set fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelCouponDescVisibility = 0;
        int ViewModelCopyButtonVisibility = 0;
        java.lang.String ViewModelCouponDesc = null;
        int ViewModelTitleVisibility = 0;
        float ViewModelMargin = 0f;
        java.lang.String ViewModelCouponCode = null;
        boolean ViewModelHideTitle = false;
        boolean ViewModelHasPageMargin = false;
        Function2<View, DataTransferObject, Unit> ViewModelButtonClick = null;
        CouponCodeSection ViewModel = couponSection;

        // Mask 0x3 means the section was replaced, reported all fields changed, or a full rebind
        // was asked for.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModel != null) {
                    ViewModelCouponDesc = ViewModel.getCouponDesc();
                    ViewModelHideTitle = ViewModel.getHideTitle();
                    // The margin follows isHidden, kept in ViewModelHasPageMargin.
                    ViewModelHasPageMargin = ViewModel.isHidden();
                    ViewModelCouponCode = ViewModel.getCouponCode();
                    ViewModelButtonClick = ViewModel.getButtonClick();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelHasPageMargin) {
                        // The 0x100/0x200, 0x40/0x80, 0x4/0x8 and 0x10/0x20 bits only record which
                        // branches were taken; this method reads none of them afterwards.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read ViewModel.CouponDesc.empty
                boolean ViewModelCouponDescEmpty = ViewModelCouponDesc != null ? ViewModelCouponDesc.isEmpty() : false;
            // read !ViewModel.HideTitle
            boolean ViewModelShowTitle = !ViewModelHideTitle;
                // read ViewModel.HasPageMargin ? @dimen/page_margin_dp : @dimen/one_dp
                ViewModelMargin = mboundView0.getResources().getDimension(ViewModelHasPageMargin ? R.dimen.page_margin_dp : R.dimen.one_dp);
                // read ViewModel.ButtonClick != null
                boolean ViewModelButtonClickNotNull = ViewModelButtonClick != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelShowTitle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelButtonClickNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The emptiness test treats null as not empty. Example: a null description leaves
            // codeText VISIBLE with null text, while "" makes it GONE.
            boolean ViewModelCouponDescNotEmpty = !ViewModelCouponDescEmpty;
            // getHideTitle true hides the title view (GONE); false shows it.
            ViewModelTitleVisibility = ViewModelShowTitle ? View.VISIBLE : View.GONE;
            // The copy button is GONE when the section has no click callback, so it only shows
            // when a click has something to call.
            ViewModelCopyButtonVisibility = ViewModelButtonClickNotNull ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                if(ViewModelCouponDescNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            ViewModelCouponDescVisibility = ViewModelCouponDescNotEmpty ? View.VISIBLE : View.GONE;
        }
        // The listener is attached only on a full rebind; onClick reads the current section each
        // time, so swapping sections needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.copyButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.copyButton.setVisibility(ViewModelCopyButtonVisibility);
                // codeText receives the coupon description, and hintText below receives the coupon
                // code.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, ViewModelCouponDesc);
            this.codeText.setVisibility(ViewModelCouponDescVisibility);
                // The same pixel value goes to both the left-margin and right-margin helpers.
                ViewLayoutBindings.setLeftMargin(this.mboundView0, ViewModelMargin);
                ViewLayoutBindings.setRightMarginDp(this.mboundView0, ViewModelMargin);
            this.mboundView2.setVisibility(ViewModelTitleVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, ViewModelCouponCode);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The section is read through its TextCopySection type; the callback gets the clicked view
        // and the section itself as the DataTransferObject. A null section or a null callback
        // makes the click do nothing.
        final TextCopySection ViewModel = couponSection;
        if (ViewModel != null) {
            final Function2<View, DataTransferObject, Unit> ViewModelButtonClick = ViewModel.getButtonClick();
            if (ViewModelButtonClick != null) {
                ViewModelButtonClick.invoke(callbackArg_0, ViewModel);
            }
        }
    }
}
