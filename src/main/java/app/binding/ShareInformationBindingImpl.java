/*
 * Binds a ShareInformationSection, and the dashboard wallet it exposes, to a share information
 * card. Section fields drive the root padding, the visibility of the date and share count, and the
 * restriction detail card and its text. The wallet supplies the name and the formatted available,
 * maximum and pending balances. setSection and the change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings swaps those bits out under the lock, reads section and
 * wallet values only for the bits that are set, and then writes the views in two groups.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.ShareInformationSection;

public class ShareInformationBindingImpl extends ShareInformationBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by resource id rather than by binding tag, at slots 10-16 of the
     * 17-slot array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionShareInformationCardView, 10);
        sViewsWithIds.put(R.id.sectionShareInformationForeground, 11);
        sViewsWithIds.put(R.id.sectionShareInformationTitle1, 12);
        sViewsWithIds.put(R.id.sectionShareInformationTitle3, 13);
        sViewsWithIds.put(R.id.sectionShareInformationTitle4, 14);
        sViewsWithIds.put(R.id.sectionShareInformationTitle5, 15);
        sViewsWithIds.put(R.id.sectionShareRestrictedForeground, 16);
    }

    // Dirty bits: 0x1 section, 0x2 dashboard wallet, 0x4 rebind all.
    private long mDirtyFlags = -1L;


    public ShareInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots: 0-9 come from tagged views and 10-16 from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));

    }


    private ShareInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: 0 is the section and 1 is its wallet.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (CardViewWithShadow) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (FupsTextView) bindings[12]
                , (FupsTextView) bindings[1]
                , (FupsTextView) bindings[13]
                , (FupsTextView) bindings[14]
                , (FupsTextView) bindings[15]
                , (CardViewWithShadow) bindings[8]
                , (ConstraintLayout) bindings[16]
                , (TextView) bindings[9]
                , (FupsTextView) bindings[7]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.statusText.setTag(null);
        this.noteText.setTag(null);
        this.shareCountText.setTag(null);
        this.detailCard.setTag(null);
        this.detailText.setTag(null);
        this.detailValueText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSection((ShareInformationSection) object, fieldId);
            case 1:
                return onChangeWallet((DashboardWalletInterface) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSection(ShareInformationSection object, int fieldId) {
        // Only an _all change marks the section dirty; a change to any single property id returns
        // false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWallet(DashboardWalletInterface object, int fieldId) {
        // Wallet changes set 0x2, which only the wallet text block tests, so the section-driven
        // views are left alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setSection(ShareInformationSection Section) {
        // Registers the new section as local field 0 so its changes reach onChangeSection.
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
            setSection((ShareInformationSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no contained bindings, so only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x5 and 0x7, so every view block runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during binding are kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null section, the restriction text stays null, so sectionIsRestrictionTextEmpty
        // stays false and the detail card remains visible, while the null date hides the date and
        // share count.
        boolean sectionHidden = false;
        boolean sectionCalendarVisible = false;
        String sectionRestrictionsText = null;
        boolean sectionIsRestrictionTextEmpty = false;
        float sectionMarginTopBottom = 0.0f;
        int sectionMinCellHeight = 0;
        int sectionMinCellWidth = 0;
        String sectionDate = null;

        ShareInformationSection section = this.section;
        // dashboard wallet
        String dwiWalletName = null;
        DashboardWalletInterface dwi = null;
        MoneyInterface dwiMaxBalance = null;
        String dwiFormattedMaxBalance = null;
        String dwiFormattedAvailableBalance = null;
        MoneyInterface dwiAvailableBalance = null;
        MoneyInterface dwiPendingBalance = null;
        String dwiFormattedPendingBalance = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Section values are read only when the section changed or a full rebind is due (0x5),
            // not for wallet-only changes.
            if ((dirtyFlags & 0x5L) != 0) {
                if (section != null) {
                    sectionRestrictionsText = section.getRestrictionsText();
                    sectionMinCellHeight = section.getMinCellHeight();
                    sectionDate = section.getTitle();

                    sectionHidden = section.isHidden();
                    sectionMinCellWidth = section.getMinCellWidth();

                }

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags = sectionHidden ? dirtyFlags | 0x10L : dirtyFlags | 0x8L;
                }

                // A hidden section gets page_margin_dp and any other gets one_dp, both resolved to
                // pixels by getDimension.
                sectionMarginTopBottom = ((sectionHidden) ? this.rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : this.rootLayout.getResources().getDimension(R.dimen.one_dp));

                // Only a non-null empty string counts as empty; a null text leaves the detail card
                // visible.
                sectionIsRestrictionTextEmpty = sectionRestrictionsText != null ? sectionRestrictionsText.isEmpty() : false;
                // Any non-null title, even an empty one, shows the date and the share count.
                sectionCalendarVisible = sectionDate != null ? true : false;

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags = sectionIsRestrictionTextEmpty ? dirtyFlags | 0x100L : dirtyFlags | 0x80L;
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags = sectionCalendarVisible ? dirtyFlags | 0x40L : dirtyFlags | 0x20L;
                }

            }

            // The wallet is fetched from the section on every 0x7 pass, including wallet-only
            // changes. Local field 1 is then re-registered on it, so later wallet changes come
            // back through onChangeWallet.
            dwi = section != null ? section.getDashboardWallet() : null;
            updateRegistration(1, dwi);


            if (dwi != null) {
                dwiWalletName = dwi.getName();
                dwiPendingBalance = dwi.getPendingBalance();
                dwiMaxBalance = dwi.getMaxBalance();
                dwiAvailableBalance = dwi.getAvailableBalance();
            }


            // Each balance is formatted only when present; a missing balance leaves its text null.
            if (dwiPendingBalance != null) {
                dwiFormattedPendingBalance = dwiPendingBalance.formatDisplay();
            }
            if (dwiMaxBalance != null) {
                dwiFormattedMaxBalance = dwiMaxBalance.formatDisplay();
            }
            if (dwiAvailableBalance != null) {
                dwiFormattedAvailableBalance = dwiAvailableBalance.formatDisplay();
            }
        }
        // Writes the section-driven views under the same 0x5 mask used for their reads.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setPaddingStart(this.rootLayout, sectionMarginTopBottom);
            ViewBindingAdapter.setPaddingEnd(this.rootLayout, sectionMarginTopBottom);
            ViewBindingAdapter.setPaddingTop(this.rootLayout, sectionMinCellWidth);
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, sectionMinCellHeight);
            // The date and the share count share one visibility, both driven by whether a title
            // exists.
            this.dateText.setVisibility(sectionCalendarVisible ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.dateText, sectionDate);
            this.shareCountText.setVisibility(sectionCalendarVisible ? View.VISIBLE : View.GONE);
            // The detail card and the detail value hide together only when the restriction text is
            // empty.
            this.detailCard.setVisibility(sectionIsRestrictionTextEmpty ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.detailText, sectionRestrictionsText);
            this.detailValueText.setVisibility(sectionIsRestrictionTextEmpty ? View.GONE : View.VISIBLE);
        }
        // Wallet texts are written for any of the three bits; with no section or no wallet they
        // are all set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, dwiWalletName);
            TextViewBindingAdapter.setText(this.amountText, dwiFormattedAvailableBalance);
            TextViewBindingAdapter.setText(this.statusText, dwiFormattedMaxBalance);
            TextViewBindingAdapter.setText(this.noteText, dwiFormattedPendingBalance);

        }
    }

}
