/*
 * Binds a wallet section to two text views: titleText gets the account name as plain text, and
 * balanceText gets the section's title key through applyTextStyle. setSelectedWallet registers the
 * section for observation, marks it dirty and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and writes both views in one step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.cardview.SelectedWalletSection;

/**
 * Binds a SelectedWalletSection: the account name as plain text in titleText, the title key in
 * balanceText, which looks its text up by key. Bit 0x1 means the section was replaced or notified
 * as a whole, 0x2 full invalidation.
 */
public class SelectedWalletSectionBindingImpl extends SelectedWalletBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit counts as pending until the constructor's invalidateAll replaces the value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public SelectedWalletSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, titleText at 1 and balanceText at 2, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectedWalletSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot; slot 0 holds the section and its notifications arrive in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (FupsTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Runs last, so the full rebind is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, dropping earlier bits; 0x2 lies inside the 0x3 mask, so
            // the section is still reread.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.section == variableId) {
            setSelectedWallet((SelectedWalletSection) variable);
            return true;
        }
        // Any other variable id is reported as not handled.
        return false;
    }

    public void setSelectedWallet(@Nullable SelectedWalletSection section) {
        // Registering before storing lets notifications from the new section reach onFieldChange.
        updateRegistration(0, section);
        this.mSelectedWallet = section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications mark the views dirty; a single-property change returns
        // false and the texts keep their old values until the section is replaced.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock so a bit set by a concurrent setter after this point
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectedWalletSection section = this.mSelectedWallet;
        String accountName = null;
        String titleKey = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null section both values stay null, so titleText is cleared and balanceText
            // receives a null key.
            if (section != null) {
                accountName = section.getAccountName();
                titleKey = section.getTitleKey();
            }
            TextViewBindingAdapter.setText(this.titleText, accountName);
            FupsTextViewBindings.applyTextStyle(this.balanceText, titleKey, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
        }
    }
}
