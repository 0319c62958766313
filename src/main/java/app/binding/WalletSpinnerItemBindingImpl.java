/*
 * Binds a WalletSpinnerItemSection and the wallet it holds to a selectable list row. The row shows
 * title and subtitle text, a check box kept in two-way sync with the section's selected flag,
 * fee-dependent amount rows, a divider, and enabled styling on the container. The section is
 * observed at local field 0 and its wallet at local field 1. Their change events set separate bits
 * in mDirtyFlags, so executeBindings recomputes only the affected group of views. A tap on the
 * container passes the view and the section to the section's onSelect function, while check box
 * toggles are written back through setSelected.
 */
package app.binding;

import com.cyvorix.fups.core.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.FupsCheckBox;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.spinner.WalletSpinnerItemSection;

import app.adapter.MoneyAmountTextBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.callback.BindingClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class WalletSpinnerItemBindingImpl extends WalletSpinnerItemBinding implements BindingClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 9 to 11, the amount-title layout and the two money titles, are found by id. Slot 0
        // is the root and slots 1 to 8 are the bound views, so 12 slots are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionWalletSpinnerItemTitleLayout, 9);
        sViewsWithIds.put(R.id.sectionWalletSpinnerItemMoneyTitle1, 10);
        sViewsWithIds.put(R.id.sectionWalletSpinnerItemMoneyTitle2, 11);
    }
    // writes the check box state back into the section
    private InverseBindingListener selectCheckBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = selectCheckBox.isChecked();
            WalletSpinnerItemSection Section = walletSection;
            // With no section bound, the new checked state is dropped. Otherwise setSelected
            // receives it, and if the section then reports selected, the 0x8 rebind sets the box
            // to the value it already has.
            if (Section != null) {
                Section.setSelected(checked);
            }
        }
    };
    /**
     * invalidateAll in the constructor replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mContainer;
    /**
     * A single click listener with source id 1, attached to the container during a full pass.
     */
    private final View.OnClickListener mCallback3;


    public WalletSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WalletSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the section at local field 0 and its wallet at local field 1.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[5]
                , (FupsCheckBox) bindings[1]
                , (View) bindings[8]
                , (MoneyAmountTextView) bindings[4]
                , (MoneyAmountTextView) bindings[6]
                , (MoneyAmountTextView) bindings[7]
                , (FupsTextView) bindings[10]
                , (FupsTextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[9]
        );
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.detailsLayout.setTag(null);
        this.selectCheckBox.setTag(null);
        this.divider.setTag(null);
        this.balanceAmountText.setTag(null);
        this.feeAmountText.setTag(null);
        this.totalAmountText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback3 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so a full pass recomputes every
            // group. It is also the only bit that attaches the two listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((WalletSpinnerItemSection) variable);
        } else  {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable WalletSpinnerItemSection Section) {
        // Moves the section observer to this object; the wallet observer is moved later, in
        // executeBindings.
        updateRegistration(0, Section);
        this.walletSection = Section;
        synchronized(this) {
            // 0x1 is also in every mask, so a new section refreshes all groups but does not
            // reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 routes to section events and local field 1 to wallet events; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSection((WalletSpinnerItemSection) object, fieldId);
            case 1 :
                return onChangeWallet((DashboardWalletInterface) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSection(WalletSpinnerItemSection Section, int fieldId) {
        // Each watched section property has its own bit: enabled is 0x4, selected is 0x8 and
        // dividerHidden is 0x10, while _all uses 0x1 to refresh everything. Any other property
        // notice, such as a subtitle change alone, causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dividerHidden) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWallet(DashboardWalletInterface Wallet, int fieldId) {
        // A whole-wallet change sets 0x2, which reruns only the wallet and money-text group (mask
        // 0x23).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so notices that arrive during the
            // pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletSpinnerItemSection Section = walletSection;
        boolean sectionIsSelected = false;
        float sectionIsHiddenPageMarginDpOneDpContainerResourcesGetDimension = 0f;
        MoneyInterface walletAvailableBalance = null;
        int sectionIsCheckBoxVisibleViewVISIBLEViewGONE = 0;
        String sectionText = null;
        int androidViewViewSectionIsDividerHiddenGONEVISIBLE = 0;
        float sectionIsEnabled1f05f = 0f;
        int sectionHasFeeViewGONEViewVISIBLE = 0;
        int sectionSubtitleIsEmptyViewGONEViewVISIBLE = 0;
        int sectionHasFeeViewVISIBLEViewGONE = 0;
        boolean sectionIsEnabled = false;
        String sectionSubtitle = null;
        MoneyInterface walletMaxBalance = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x29: the selected flag, refreshed on bit 0x1, 0x8 or 0x20.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (Section != null) {
                        // read Section.isSelected()
                        sectionIsSelected = Section.isSelected();
                    }
            }
            // Mask 0x21: the text, subtitle, check box visibility, padding and fee-dependent rows
            // are re-read only for a new section or a full pass. A change to any of them therefore
            // needs a whole-section notice.
            if ((dirtyFlags & 0x21L) != 0) {
                boolean sectionIsCheckBoxVisible = false;
                boolean sectionIsHidden = false;
                boolean sectionHasFee = false;
                boolean sectionSubtitleIsEmpty = false;
                        // A null section leaves all five values false or null. That hides the
                        // check box and the details layout while showing the balance text and an
                        // empty subtitle.
                        if (Section != null) {
                            // read Section.isCheckBoxVisible()
                            sectionIsCheckBoxVisible = Section.isCheckBoxVisible();
                            // read Section.getText()
                            sectionText = Section.getText();
                            // read Section.isHidden()
                            sectionIsHidden = Section.isHidden();
                            // read Section.hasFee()
                            sectionHasFee = Section.hasFee();
                            // read Section.getSubtitle()
                            sectionSubtitle = Section.getSubtitle();
                        }
                    if(sectionIsCheckBoxVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                    if(sectionIsHidden) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                    if(sectionHasFee) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                        // read Section.isCheckBoxVisible() ? View.VISIBLE : View.GONE
                        sectionIsCheckBoxVisibleViewVISIBLEViewGONE = ((sectionIsCheckBoxVisible) ? (View.VISIBLE) : (View.GONE));
                        // read Section.isHidden() ? @dimen/page_margin_dp : @dimen/one_dp
                        sectionIsHiddenPageMarginDpOneDpContainerResourcesGetDimension = mContainer.getResources().getDimension(sectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
                        // read Section.hasFee() ? View.VISIBLE : View.GONE
                        sectionHasFeeViewVISIBLEViewGONE = ((sectionHasFee) ? (View.VISIBLE) : (View.GONE));
                        // read Section.hasFee() ? View.GONE : View.VISIBLE
                        sectionHasFeeViewGONEViewVISIBLE = ((sectionHasFee) ? (View.GONE) : (View.VISIBLE));
                    // A null subtitle counts as non-empty, so the subtitle view stays visible;
                    // only an empty string hides it.
                    if (sectionSubtitle != null) {
                        // read Section.subtitle.isEmpty()
                        sectionSubtitleIsEmpty = sectionSubtitle.isEmpty();
                    }
                    if(sectionSubtitleIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                        // read Section.subtitle.isEmpty() ? View.GONE : View.VISIBLE
                        sectionSubtitleIsEmptyViewGONEViewVISIBLE = ((sectionSubtitleIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0x31: the divider's visibility, also driven by dividerHidden notices.
            if ((dirtyFlags & 0x31L) != 0) {
                boolean sectionIsDividerHidden = false;
                        if (Section != null) {
                            // read Section.isDividerHidden()
                            sectionIsDividerHidden = Section.isDividerHidden();
                        }
                    if(sectionIsDividerHidden) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                        // read Section.isDividerHidden() ? View.GONE : View.VISIBLE
                        androidViewViewSectionIsDividerHiddenGONEVISIBLE = ((sectionIsDividerHidden) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0x25: the enabled state. For example, isEnabled false gives alpha 0.5 and a
            // disabled container, and true gives alpha 1.0.
            if ((dirtyFlags & 0x25L) != 0) {
                        if (Section != null) {
                            // read Section.isEnabled()
                            sectionIsEnabled = Section.isEnabled();
                        }
                    if(sectionIsEnabled) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                        // read Section.isEnabled() ? 1.0f : 0.5f
                        sectionIsEnabled1f05f = ((sectionIsEnabled) ? (1.0f) : (0.5f));
            }
            // Mask 0x23 also runs on a wallet change, so both balances are read again from the
            // current wallet.
            if ((dirtyFlags & 0x23L) != 0) {
                DashboardWalletInterface walletData = null;
                    if (Section != null) {
                        // read Section.wallet
                        walletData = Section.getWallet();
                    }
                // The wallet is re-registered on every such pass, so the observer follows whatever
                // the section currently returns; a null wallet only removes it.
                updateRegistration(1, walletData);

                // A null wallet leaves both balances null for the money texts.
                if (walletData != null) {
                    // read Section.wallet.availableBalance
                    walletAvailableBalance = walletData.getAvailableBalance();
                    // read Section.wallet.maxBalance
                    walletMaxBalance = walletData.getMaxBalance();
                }
            }
        }

        if ((dirtyFlags & 0x25L) != 0) {
            this.mContainer.setEnabled(sectionIsEnabled);
            // setAlpha needs API 11, so on older platforms a disabled row is only disabled, not
            // faded.
            if (getBuildSdkInt() >= 11) {

                this.mContainer.setAlpha(sectionIsEnabled1f05f);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A hidden section gets page_margin_dp on both sides of the container, and any other
            // section gets one_dp.
            ViewBindingAdapter.setPaddingStart(this.mContainer, sectionIsHiddenPageMarginDpOneDpContainerResourcesGetDimension);
            ViewBindingAdapter.setPaddingEnd(this.mContainer, sectionIsHiddenPageMarginDpOneDpContainerResourcesGetDimension);
            // The fee views are exclusive: with hasFee true the details layout shows and the
            // balance text is gone, and the reverse holds otherwise.
            this.detailsLayout.setVisibility(sectionHasFeeViewVISIBLEViewGONE);
            this.selectCheckBox.setVisibility(sectionIsCheckBoxVisibleViewVISIBLEViewGONE);
            this.balanceAmountText.setVisibility(sectionHasFeeViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.subtitleText, sectionSubtitle);
            this.subtitleText.setVisibility(sectionSubtitleIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, sectionText);
        }
        // Listeners are attached only on the full pass started by invalidateAll, because they read
        // the current section when they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mContainer.setOnClickListener(mCallback3);
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, selectCheckBoxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // setChecked leaves the box alone when it already matches, so the inverse listener's
            // write-back does not start another change.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, sectionIsSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.divider.setVisibility(androidViewViewSectionIsDividerHiddenGONEVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The balance and total texts both receive maxBalance, and the fee text receives
            // availableBalance.
            MoneyAmountTextBinding.setMoney(this.balanceAmountText, walletMaxBalance);
            MoneyAmountTextBinding.setMoney(this.feeAmountText, walletAvailableBalance);
            MoneyAmountTextBinding.setMoney(this.totalAmountText, walletMaxBalance);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        WalletSpinnerItemSection Section = walletSection;
        // A tap is ignored when no section or no onSelect function is set; the section itself is
        // passed as the second argument.
        if (Section != null) {
            Function2<View, DataTransferObject, Unit> sectionOnSelect = Section.getOnSelect();
            if (sectionOnSelect != null) {
                sectionOnSelect.invoke(callbackArg_0, Section);
            }
        }
    }
}
