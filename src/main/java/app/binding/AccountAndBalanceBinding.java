/*
 * Binds an AccountAndBalanceSection to a three-view layout: a ConstraintLayout root, a label
 * TextView and a balance FupsTextView. setSection stores the section and registers it as observed
 * field 0, so later property changes come back through onFieldChange and onChangeSection. Each
 * path only ORs bits into mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears the bits and refreshes only the views whose bits are set. Bit 0x1 means the section was
 * replaced or changed as a whole, 0x2 that only its balance text changed, and 0x4 a full
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.text.AccountAndBalanceSection;

public class AccountAndBalanceBinding extends AccountAndBalanceBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root view from binding slot 0; it receives the background color and the start and end
     * padding.
     */
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 straight
     * away. Guarded by this, since change callbacks may set bits while executeBindings snapshots
     * them.
     */
    private long mDirtyFlags = -1L;


    public AccountAndBalanceBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the label and 2 the balance view, as cast in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private AccountAndBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (FupsTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared after the views are captured, then invalidateAll schedules the first
        // complete binding pass.
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.balanceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((AccountAndBalanceSection) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(AccountAndBalanceSection Section, int fieldId) {
        // Only the whole-object signal and balanceText mark anything dirty; any other property id
        // returns false and triggers no rebind. Example: a balanceText change sets 0x2, which
        // passes the 0x7 test in executeBindings but fails 0x5, so only the balance view is
        // refreshed and the label, background and padding are left as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.balanceText) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(AccountAndBalanceSection Section) {
        // Registers the new section under local field id 0, which is the case onFieldChange
        // dispatches to onChangeSection; it replaces any earlier registration in that slot.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((AccountAndBalanceSection) variable);
        } else {
            // Unknown variable ids report false so the caller knows nothing was bound.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 alone passes both the 0x5 and 0x7 tests, so one pass
            // rebuilds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int responseBalanceEmptyGoneViewVisibility = 0;
        String sectionLabelText = null;
        int sectionRootViewColor = 0;
        boolean sectionIsTopSpacingVisible = false;
        boolean sectionIsBackgroundTransparent = false;
        String responseBalancegetResponse = null;
        float sectionIsTopSpacingVisibleTopPageMargintopZeroDpDimen = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so bits set by a change that arrives during this
            // pass survive for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AccountAndBalanceSection section = this.section;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {
                // With a null section the defaults stay: no top spacing, the primary background
                // color and a null label.
                if (section != null) {
                    sectionIsTopSpacingVisible = section.isTopSpacingVisible();
                    sectionLabelText = section.getLabelText();
                    sectionIsBackgroundTransparent = section.isBackgroundTransparent();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if (sectionIsTopSpacingVisible) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // Section.isTopSpacingVisible() ? @dimen/page_margin_dp : @dimen/zero_dp
                sectionIsTopSpacingVisibleTopPageMargintopZeroDpDimen = (sectionIsTopSpacingVisible) ? this.mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : this.mboundView0.getResources().getDimension(R.dimen.zero_dp);

                if ((dirtyFlags & 0x5L) != 0) {
                    if (sectionIsBackgroundTransparent) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // Section.isBackgroundTransparent() ? @color/transparent : @color/colorPrimaryBackground
                sectionRootViewColor = (sectionIsBackgroundTransparent ? ViewDataBinding
                        .getColorFromResource(this.mboundView0, R.color.transparent) : ViewDataBinding
                        .getColorFromResource(this.mboundView0, R.color.colorPrimaryBackground));
            }
            if (section != null) {
                responseBalancegetResponse = section.getBalanceText();
            }


            // A null balance text counts as not empty, so the balance view stays visible (0); only
            // an empty string yields 8.
            boolean responseBalanceEmpty = (responseBalancegetResponse != null) ? responseBalancegetResponse.isEmpty() : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (responseBalanceEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // an empty balance text hides the balance view
            responseBalanceEmptyGoneViewVisibility = (responseBalanceEmpty) ? (8) : (0);
        }
        // Top spacing is page_margin_dp when visible, else zero_dp; the same value goes to both
        // ViewBindingAdapter calls.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setBackgroundColor(sectionRootViewColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView0, sectionIsTopSpacingVisibleTopPageMargintopZeroDpDimen);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView0, sectionIsTopSpacingVisibleTopPageMargintopZeroDpDimen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, sectionLabelText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.balanceView.setVisibility(responseBalanceEmptyGoneViewVisibility);
            // All style arguments are passed as zero or false; only the balance text varies
            // between passes.
            FupsTextViewBindings.applyTextStyle(this.balanceView, responseBalancegetResponse, 0, 0, 0, 0, 0, 0, 0f, 0f, 0f, false, false, false, false);
        }
    }
}
