/*
 * Binds a WalletShareMoneyProgressBarItemSection to a six-view layout: a root ConstraintLayout
 * plus a progress bar, a money amount text and three text views held by the superclass. setSection
 * or a whole-object notification sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings
 * clears the flags and, when either bit is set, reads every section getter in one pass and writes
 * all views. Expanded selects the primary background and collapsed the secondary, while hidden
 * widens the horizontal padding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.progress.WalletShareMoneyProgressBarItemSection;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class WalletShareMoneyProgressBarItemBindingImpl extends WalletShareMoneyProgressBarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so the first pass binds even when no section has been set.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sViewsWithIds = null;
    }

    public WalletShareMoneyProgressBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: index 0 is the root layout, and indices 1 to 5 are passed to the
        // superclass constructor in its parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletShareMoneyProgressBarItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _ui) {
        // Three arguments share the FupsTextView type, so a swap among _ui[4], _ui[5] and _ui[1]
        // would still compile but bind views to the wrong fields.
        super(_bindingComponent, _root, 1, (android.widget.ProgressBar) _ui[3], (MoneyAmountTextView) _ui[2], (FupsTextView) _ui[4], (FupsTextView) _ui[5], (FupsTextView) _ui[1]);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) _ui[0];
        mboundView0.setTag(null);
        progressBar.setTag(null);
        amountText.setTag(null);
        minText.setTag(null);
        maxText.setTag(null);
        percentText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2, which the 0x3 mask in executeBindings still
            // catches.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch ( localFieldId ) {
            case 0 :
                return onSectionChanged((WalletShareMoneyProgressBarItemSection) object, fieldId);
        }
        return false;
    }

    private boolean onSectionChanged(WalletShareMoneyProgressBarItemSection section, int fieldId) {
        // A single-property notification from the section does not mark it dirty; only BR._all
        // does.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        if (BR.section == variableId) {
            setSection((WalletShareMoneyProgressBarItemSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSection(@Nullable WalletShareMoneyProgressBarItemSection Section) {
        // Re-registers slot 0 on the new section so its notifications reach onFieldChange; the
        // field written is section, the parameter is Section.
        updateRegistration(0, Section);
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing under the lock means changes made during the view writes
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewBGColor = 0;
        float viewRadius = 0;
        int remainingColor = 0;
        int balanceColor = 0;
        int percent = 0;
        // title carries getPercentText() and is written to the percentText view.
        java.lang.String title = null;
        // The String locals maxText and minText shadow the view fields of the same names, so the
        // view writes below must keep the this. qualifier.
        java.lang.String maxText = null;
        java.lang.String minText = null;
        boolean isHidden = false;
        boolean isExpand = false;
        MoneyInterface amountValue = null;
        com.cyvorix.fups.core.viewmodel.progress.WalletShareMoneyProgressBarItemSection Section = section;


        if ((dirtyFlags & 0x3L) != 0) {



                // A null section leaves progress 0, both colors 0, all texts and the amount null,
                // and both flags false.
                if (Section != null) {
                    // read section.getRemainingColor()
                    remainingColor = Section.getRemainingColor();
                    // read section.getPercentText()
                    title = Section.getPercentText();
                    // read section.getMaxText()
                    maxText = Section.getMaxText();
                    // read section.getBalanceColor()
                    balanceColor = Section.getBalanceColor();
                    // read section.getAmount()
                    amountValue = Section.getAmount();
                    // read section.isHidden()
                    isHidden = Section.isHidden();
                    // read section.getProgress()

                    percent = Section.getProgress();
                    // read section.isExpanded()
                    isExpand = Section.isExpanded();
                    // read section.getRemainingText()
                    minText = Section.getRemainingText();
                }
            // The 0x20/0x10 and 0x8/0x4 bits are set in the local copy only, recording which
            // branch was chosen.
            if ((dirtyFlags & 0x3L) != 0) {
                if(isHidden) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: expanded and hidden gives colorPrimaryBackground with page_margin_dp start
            // and end padding; a null section gives colorSecondaryBackground with one_dp.
            if ((dirtyFlags & 0x3L) != 0) {
                if(isExpand) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


                // read isHidden ? page_margin_dp : one_dp
                viewRadius = isHidden ? mboundView0.getResources().getDimension(R.dimen.page_margin_dp) : mboundView0.getResources().getDimension(R.dimen.one_dp);



                // read isExpand ? colorPrimaryBackground : colorSecondaryBackground
                viewBGColor  = isExpand ? getColorFromResource(mboundView0, R.color.colorPrimaryBackground) : getColorFromResource(mboundView0, R.color.colorSecondaryBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setBackgroundColor(viewBGColor);
            ViewBindingAdapter.setPaddingStart(this.mboundView0, viewRadius);
            ViewBindingAdapter.setPaddingEnd(this.mboundView0, viewRadius);
            // ProgressBar clamps the value into its range, so with a max of 100 a progress of 150
            // draws full and -5 draws empty.
            this.progressBar.setProgress(percent);
            MoneyAmountTextBinding.setMoney(this.amountText, amountValue);
            // Only the remaining text gets an explicit color, set before its text is applied; the
            // max and percent texts get none here.
            this.minText.setTextColor(remainingColor);
            // All three text views receive the same all-zero, all-false style arguments; only the
            // text differs.
            FupsTextViewBindings.applyTextStyle(this.minText, minText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.maxText, maxText, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.percentText, title, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, false);
            // getBuildSdkInt is the device SDK level; below 21 balanceColor is read but never
            // applied to the bar.
            if (getBuildSdkInt() >= 21) {
                // progress tint lists need API 21
                this.progressBar.setProgressTintList(Converters.convertColorToColorStateList(balanceColor));
            }
        }
    }
}
