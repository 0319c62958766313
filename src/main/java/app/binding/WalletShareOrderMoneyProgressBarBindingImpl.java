/*
 * Binds a WalletShareOrderMoneyProgressBarSection to a card layout: a progress bar, a money
 * amount, three styled texts, and the root's background, padding and click listener. setSection,
 * notifications from the observed section and invalidateAll each set bits in dirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits and pushes only the values that
 * the set bits cover. A busy notification alone repaints just the background, while a new section,
 * an _all notification or a full rebind refreshes every bound value. Clicks on the root go through
 * clickCallback to onClick, which calls the section's own listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;
import app.callback.BindingClickListener;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.base.DataTransferObject;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.WalletShareOrderMoneyProgressBarSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements ClickHandler so that the one BindingClickListener built in the constructor can route
 * root clicks back to onClick.
 */
public class WalletShareOrderMoneyProgressBarBindingImpl extends WalletShareOrderMoneyProgressBarBinding implements BindingClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts slots 6 and 7, the image view and the line view, which have no bound values, into an id
     * map so mapBindings can place them; the other slots are found by tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final ConstraintLayout layout;
    private final View.OnClickListener clickCallback;
    // 0x1: section changed, 0x2: busy changed, 0x4: full rebind
    private long dirtyFlags = -1L;

    public WalletShareOrderMoneyProgressBarBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Asks mapBindings for 8 slots, 0 to 7, which are the indices the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                             final Object object, final int fieldId) {
        // Local field 0 is the section that setSection registered through updateRegistration; any
        // other id reports no change.
        switch (localFieldId) {
            case 0: {
                return onChangeSection((WalletShareOrderMoneyProgressBarSection) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSection(final WalletShareOrderMoneyProgressBarSection section,
                                    int fieldId) {
        // _all means any property may have changed, so it sets the section bit, and the next pass
        // refreshes everything except the click listener. Returning true makes the base class
        // schedule a rebind; any other field id returns false, so a notification for one other
        // property is not picked up.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.busy) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the section variable is accepted; other ids return false, and a value of the wrong
        // type makes the cast throw ClassCastException.
        if (BR.section == variableId) {
            setSection((WalletShareOrderMoneyProgressBarSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same section even if
        // setSection runs in between.
        WalletShareOrderMoneyProgressBarSection walletShareOrderMoneyProgressBarSection = this.Section;
        boolean walletShareOrderMoneyProgressBarSectionIsNotNull = walletShareOrderMoneyProgressBarSection != null;
        if (walletShareOrderMoneyProgressBarSectionIsNotNull) {
            Function2<View, DataTransferObject, Unit> onClickListenerCallback = walletShareOrderMoneyProgressBarSection.getOnClickListener();
            boolean onClickListenerCallbackIsNotNull = onClickListenerCallback != null;
            if (onClickListenerCallbackIsNotNull) {
                // Passes the clicked view, and the section itself as the DataTransferObject; with
                // no section or no listener the click does nothing.
                Unit result = onClickListenerCallback.invoke(callbackArg_0, walletShareOrderMoneyProgressBarSection);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already passes the 7, 5 and 4 masks in
            // executeBindings and so stands for every other bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();

    }

    @Override
    protected void executeBindings() {
        long previousDirtyFlags;
        // Takes and clears the flags under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            previousDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WalletShareOrderMoneyProgressBarSection walletShareOrderMoneyProgressBarSection = this.Section;
        float layoutPadding = 0.0f;
        String walletShareOrderMoneyProgressBarSectionTitleKey = null;
        MoneyInterface walletShareOrderMoneyProgressBarSectionMoneyLimit = null;
        int layoutColor = 0;
        String walletShareOrderMoneyProgressBarSectionWalletShareName = null;
        String walletShareOrderMoneyProgressBarSectionProgressText = null;
        int walletShareOrderMoneyProgressBarSectionTitleColor = 0;
        int walletShareOrderMoneyProgressBarSectionProgressPercent = 0;
        long dirtyFlagsOrFlag = previousDirtyFlags & 7L;
        if (dirtyFlagsOrFlag != 0) {
            boolean walletShareOrderMoneyProgressBarSectionIsBusy = false;
            if (walletShareOrderMoneyProgressBarSection != null) {
                walletShareOrderMoneyProgressBarSectionIsBusy = walletShareOrderMoneyProgressBarSection.isBusy();
            }
            if (dirtyFlagsOrFlag != 0) {
                previousDirtyFlags |= walletShareOrderMoneyProgressBarSectionIsBusy ? 0x10L : 0x8L;
            }
            // Busy picks colorPrimaryBackground and anything else picks colorSecondaryBackground;
            // a null section counts as not busy.
            layoutColor = getColorFromResource(layout, walletShareOrderMoneyProgressBarSectionIsBusy
                    ? R.color.colorPrimaryBackground
                    : R.color.colorSecondaryBackground);

            // Only a section change (0x1) or a full rebind (0x4) reads the other properties; for
            // example, flags 0x2 give 0x2 & 5 = 0 and skip this block.
            long sectionDirtyFlags = previousDirtyFlags & 5L;
            if (sectionDirtyFlags != 0) {
                boolean walletShareOrderMoneyProgressBarSectionIsHidden = false;
                if (walletShareOrderMoneyProgressBarSection != null) {
                    walletShareOrderMoneyProgressBarSectionTitleKey = walletShareOrderMoneyProgressBarSection.getTitleKey();
                    walletShareOrderMoneyProgressBarSectionWalletShareName = walletShareOrderMoneyProgressBarSection.getWalletShareName();
                    walletShareOrderMoneyProgressBarSectionProgressText = walletShareOrderMoneyProgressBarSection.getProgressText();
                    walletShareOrderMoneyProgressBarSectionMoneyLimit = walletShareOrderMoneyProgressBarSection.getMoneyLimit();
                    walletShareOrderMoneyProgressBarSectionIsHidden = walletShareOrderMoneyProgressBarSection.isHidden();
                    walletShareOrderMoneyProgressBarSectionTitleColor = walletShareOrderMoneyProgressBarSection.getTitleColor();
                    walletShareOrderMoneyProgressBarSectionProgressPercent = walletShareOrderMoneyProgressBarSection.getProgressPercent();
                }
                if (sectionDirtyFlags != 0) {
                    previousDirtyFlags |= walletShareOrderMoneyProgressBarSectionIsHidden ? 0x40L : 0x20L;
                }
                // Hidden gives page_margin_dp of start and end padding, otherwise one_dp. With a
                // null section the defaults stay: progress 0, null texts and money, title color 0,
                // and one_dp padding.
                layoutPadding = layout.getResources().getDimension(walletShareOrderMoneyProgressBarSectionIsHidden ? R.dimen.page_margin_dp : R.dimen.one_dp);
            }
        }
        if ((7L & previousDirtyFlags) != 0) {
            layout.setBackgroundColor(layoutColor);
        }
        // The click listener does not depend on the section, so it is attached only on a full
        // rebind, which the constructor triggers through invalidateAll.
        if ((4L & previousDirtyFlags) != 0) {
            layout.setOnClickListener(clickCallback);
        }
        if ((previousDirtyFlags & 5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(layout, layoutPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(layout, layoutPadding);
            progressBar.setProgress(walletShareOrderMoneyProgressBarSectionProgressPercent);
            MoneyAmountTextBinding.setMoney(amountText, walletShareOrderMoneyProgressBarSectionMoneyLimit);
            titleText.setTextColor(walletShareOrderMoneyProgressBarSectionTitleColor);
            // The zeros and falses are the same in all three calls, so the texts differ only in
            // their key.
            FupsTextViewBindings.applyTextStyle(titleText, walletShareOrderMoneyProgressBarSectionTitleKey, 0, 0, 0, 0, 0, 0, 0.0F
                    , 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(subtitleText, walletShareOrderMoneyProgressBarSectionProgressText, 0, 0, 0, 0, 0, 0, 0.0F
                    , 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(footerText, walletShareOrderMoneyProgressBarSectionWalletShareName, 0, 0, 0, 0, 0, 0, 0.0F
                    , 0.0F, 0.0F, false, false, false, false);
        }
    }

    public void setSection(WalletShareOrderMoneyProgressBarSection walletShareOrderMoneyProgressBarSection) {
        // Registers the section as observed local field 0 in place of any earlier one, so its
        // notifications reach onFieldChange.
        updateRegistration(0, walletShareOrderMoneyProgressBarSection);
        this.Section = walletShareOrderMoneyProgressBarSection;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    private WalletShareOrderMoneyProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot setSection uses;
        // the casts fix which mapped slot becomes which view in the base class.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[6]
                , (ProgressBar) bindings[3]
                , (MoneyAmountTextView) bindings[2]
                , (View) bindings[7]
                , (FupsTextView) bindings[4]
                , (FupsTextView) bindings[5]
                , (FupsTextView) bindings[1]
        );
        // Slot 0 is the root layout, which this class binds directly for background, padding and
        // clicks.
        this.layout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.layout.setTag(null);
        this.progressBar.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Source id 1 is fixed, and onClick ignores it because this layout has a single clickable
        // view.
        this.clickCallback = new BindingClickListener(this, 1);
        // Starts with a full rebind so the first pass binds everything, including the click
        // listener.
        invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.ChangeCardOrderCardSwapIconView, 6);
        viewsWithIds.put(R.id.sectionTagBudgetItemMoneyProgressBarLine, 7);
    }
}
