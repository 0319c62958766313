/*
 * Binds a wallet information card to a WalletInformationSection and the wallet it returns. Two
 * observed slots feed three dirty bits. Slot 0 watches the section, where a whole change sets 0x1
 * and property 173 sets 0x2. Slot 1 watches the current wallet, where a whole change sets 0x2, and
 * invalidateAll sets 0x4. executeBindings reapplies the root's paddings only for 0x1 or 0x4. For
 * any bit, though, it re-reads the wallet, re-registers it and rewrites the name and three balance
 * texts, so a wallet-only change refreshes the texts without touching the layout.
 */
package app.databinding;

import android.view.View;

import com.cyvorix.fups.R;

public class WalletInformationBindingImpl extends WalletInformationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 10 come from ids, and slots 0 to 4 are found through binding tags in the
        // 11-slot array.
        sViewsWithIds.put(R.id.sectionWalletInformationCardView, 5);
        sViewsWithIds.put(R.id.sectionWalletInformationForeground, 6);
        sViewsWithIds.put(R.id.sectionWalletInformationTitle1, 7);
        sViewsWithIds.put(R.id.sectionWalletInformationTitle3, 8);
        sViewsWithIds.put(R.id.sectionWalletInformationTitle4, 9);
        sViewsWithIds.put(R.id.sectionWalletInformationTitle5, 10);
    }
    private long mDirtyFlags = -1L;

    public WalletInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WalletInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the section and slot 1 for its wallet.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cyvorix.fups.core.view.view.CardViewWithShadow) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[7]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[8]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[9]
            , (com.cyvorix.fups.core.view.view.FupsTextView) bindings[10]
            );
        // Only the root and the four texts written in executeBindings have their tags cleared.
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Together with 0x1 and 0x2 it makes up the 0x7 mask
                // used in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (41 == variableId) {
            setSection((com.cyvorix.section.wallet.WalletInformationSection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(com.cyvorix.section.wallet.WalletInformationSection Section) {
        // Slot 0 now follows the new section, and bit 0x1 forces both the padding block and the
        // text block to rerun.
        updateRegistration(0, Section);
        this.walletInformation = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSectionChanged((com.cyvorix.section.wallet.WalletInformationSection) object, fieldId);
            case 1 :
                return onDashboardChanged((com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface) object, fieldId);
        }
        return false;
    }
    private boolean onSectionChanged(com.cyvorix.section.wallet.WalletInformationSection Section, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 173 of the section sets only 0x2. The wallet is fetched again and the texts
            // are rewritten, while the paddings stay as they are.
            case 173: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDashboardChanged(com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface Dashboard, int fieldId) {
        switch (fieldId) {
            // Any whole-object change of the wallet also sets only 0x2, giving the same text-only
            // refresh.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen under one lock, so a change that arrives mid-binding triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface sectionDashboard = null;
        com.cyvorix.fups.core.model.simple.MoneyInterface sectionDashboardFooterAmount = null;
        com.cyvorix.fups.core.model.simple.MoneyInterface sectionDashboardSubtitleAmount = null;
        com.cyvorix.fups.core.model.simple.MoneyInterface sectionDashboardValueAmount = null;
        java.lang.String sectionDashboardFooterText = null;
        java.lang.String sectionDashboardSubtitleText = null;
        java.lang.String sectionDashboardValueText = null;
        java.lang.String sectionDashboardName = null;
        float rootLayoutPadding = 0.0F;
        boolean sectionPageMargin = false;
        int sectionTopPadding = 0;
        int sectionBottomPadding = 0;
        com.cyvorix.section.wallet.WalletInformationSection Section = walletInformation;
        if ((dirtyFlags&0x7L) != 0) {
            // Padding values are read only when the section itself changed or a full rebind was
            // requested. For 0x2 alone they keep their defaults, but they are not applied either.
            if ((dirtyFlags&0x5L) != 0) {
                if (Section != null) {
                        // minCellHeight becomes the bottom padding and minCellWidth becomes the
                        // top padding, both passed to the padding adapters as ints.
                        sectionBottomPadding = Section.getMinCellHeight();
                        sectionPageMargin = Section.isHidden();
                        sectionTopPadding = Section.getMinCellWidth();
                }
                    if((dirtyFlags & 0x5L) != 0) {
                        if(sectionPageMargin) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // isHidden() true picks page_margin_dp for start and end padding. False, or a
                    // null section, picks one_dp.
                    rootLayoutPadding = ((sectionPageMargin) ? (rootLayout.getResources().getDimension(R.dimen.page_margin_dp)) : (rootLayout.getResources().getDimension(R.dimen.one_dp)));
            }

                if (Section != null) {
                        sectionDashboard = Section.getWallet();
                }
                // Re-registering on every pass moves slot 1 to whatever wallet the section now
                // returns. Changes to a swapped-in wallet then set 0x2, and changes to the old one
                // no longer do.
                updateRegistration(1, sectionDashboard);
                if (sectionDashboard != null) {
                        // The pending balance goes to footerText, the maximum balance to
                        // subtitleText, the available balance to valueText and the wallet name to
                        // labelText.
                        sectionDashboardFooterAmount = sectionDashboard.getPendingBalance();
                        sectionDashboardSubtitleAmount = sectionDashboard.getMaxBalance();
                        sectionDashboardValueAmount = sectionDashboard.getAvailableBalance();
                        sectionDashboardName = sectionDashboard.getName();
                }
                // Each amount is formatted only when it is present. A missing amount or wallet
                // leaves its text null, which empties the view.
                if( sectionDashboardFooterAmount != null ){
                        sectionDashboardFooterText = sectionDashboardFooterAmount.formatDisplay();
                }
                if( sectionDashboardSubtitleAmount != null ){
                        sectionDashboardSubtitleText = sectionDashboardSubtitleAmount.formatDisplay();
                }
                if( sectionDashboardValueAmount != null ){
                        sectionDashboardValueText = sectionDashboardValueAmount.formatDisplay();
                }
        }

        // For example, a wallet change leaves dirtyFlags at 0x2. Then 0x2 & 0x5 is 0, so this
        // block is skipped while the 0x7 block below runs.
        if((dirtyFlags&0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootLayoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootLayoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, sectionTopPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, sectionBottomPadding);
        }
        if((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, sectionDashboardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, sectionDashboardValueText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, sectionDashboardSubtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, sectionDashboardFooterText);
        }
    }

}
