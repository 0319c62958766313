/*
 * Binds a currency exchange summary section onto a card layout. Four text views get the section's
 * title, value, rate and change texts, and the root ConstraintLayout gets a background color and
 * matching start and end padding. setSection, or a whole-object change reported by the observed
 * section, sets dirty bit 1, and invalidateAll sets bit 2. Each request leads the data binding
 * framework to run executeBindings, which reads the section once and writes every view whenever
 * either bit is pending. mDirtyFlags is read and written only under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import com.cyvorix.fups.R;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.section.currency.CurrencyExchangeSummaryCardViewSection;

public class CurrencyExchangeSummaryCardBinding extends CurrencyExchangeSummaryBinding  {

    private static final ViewDataBinding.IncludedLayouts sectionNoOpField = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: bit 1 means the section was set or changed, and bit 2 means a full
     * invalidation. executeBindings tests both through the mask 3.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != (long) 0;
        }
    }

    /**
     * Overwrites all pending bits with bit 2. That bit falls inside mask 3 in executeBindings(), so the next
     * pass rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = (long) 2;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int localFieldId1) {
        // Local field 0 is the section registered in setSection. Any other id returns false, so no
        // rebind is scheduled for it.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onChangeSection(((CurrencyExchangeSummaryCardViewSection) object), localFieldId1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;

        synchronized (this) {
            // Flags are copied and cleared in one locked step. A change that arrives while views
            // are being written therefore sets a fresh bit and schedules another pass instead of
            // being lost.
            dirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = (long) 0;
        }

        // The section is read into a local once, so every view in this pass comes from the same
        // object even if setSection runs meanwhile.
        CurrencyExchangeSummaryCardViewSection viewSection = this.mCurrencyExchangeSummary;
        boolean pageMargin = false;
        int collapsedBgColor = 0;
        String change = null;
        float margin = 0.0F;
        String title;
        String value;
        String rate;
        if ((dirtyFlags2 & 3L) != 0L) {
            boolean collapsed;
            // A null section leaves all four texts null and collapsed and pageMargin false, so the
            // card falls back to the primary background and one_dp padding.
            if (viewSection != null) {
                pageMargin = viewSection.isHidden();
                change = viewSection.getChangeText();
                rate = viewSection.getRateText();
                collapsed = viewSection.hasAlternateBackground();
                title = viewSection.getTitleText();
                value = viewSection.getValueText();
            } else {
                value = null;
                rate = null;
                title = null;
                collapsed = false;
            }

            if ((dirtyFlags2 & 3L) != 0L) {
                if (pageMargin) {
                    dirtyFlags2 |= 32L;
                } else {
                    dirtyFlags2 |= 16L;
                }
            }

            if ((dirtyFlags2 & 3L) != 0L) {
                if (collapsed) {
                    dirtyFlags2 |= 8L;
                } else {
                    dirtyFlags2 |= 4L;
                }
            }

            // getDimension returns pixels. For example, isHidden() true picks page_margin_dp and
            // false picks one_dp, and the same value feeds both paddings below.
            if (pageMargin) {
                margin = this.mRootView.getResources().getDimension(R.dimen.page_margin_dp);
            } else {
                margin = this.mRootView.getResources().getDimension(R.dimen.one_dp);
            }

            // hasAlternateBackground() true gives a transparent root, and false gives
            // colorPrimaryBackground.
            if (collapsed) {
                collapsedBgColor = ViewDataBinding.getColorFromResource(this.mRootView, R.color.transparent);
            } else {
                collapsedBgColor = ViewDataBinding.getColorFromResource(this.mRootView, R.color.colorPrimaryBackground);
            }
        } else {
            // Reached only when neither bit 1 nor bit 2 is set. The view-writing block below uses
            // the same mask, so these defaults only satisfy definite assignment and never reach a
            // view.
            value = null;
            rate = null;
            title = null;
        }

        // Worked case: flags 1 after setSection gives 1 & 3 = 1, so all four texts, the background
        // and both paddings are rewritten. Flags 0 write nothing.
        if ((dirtyFlags2 & 3L) != 0L) {
            FupsTextViewBindings.applyTextStyle(this.titleText, title, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.valueText, value, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.rateText, rate, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.changeText, change, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);
            this.mRootView.setBackgroundColor(collapsedBgColor);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mRootView, margin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mRootView, margin);
        }
    }

    public void setSection(CurrencyExchangeSummaryCardViewSection viewSection) {
        // Subscribes this binding to the section's change notifications at local field 0,
        // replacing any earlier section there, which routes its changes to onFieldChange.
        this.updateRegistration(0, viewSection);
        this.mCurrencyExchangeSummary = viewSection;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 41 is the same binding id that setVariable accepts, so observers of this binding's
        // section property are told it changed.
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    private boolean onChangeSection(CurrencyExchangeSummaryCardViewSection viewSection, int fieldId) {
        // Field id 0 stands for a change to the whole section. Any other property id is ignored
        // here and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 41 is the binding id of the section variable
        if (41 == variableId) {
            this.setSection(((CurrencyExchangeSummaryCardViewSection) value));
        } else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }

        return variableSet;
    }

    public CurrencyExchangeSummaryCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array. Slot 0 is the root, slots 1 to 4 are the tagged
        // text views, and slots 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sectionNoOpField, sViewsWithIds));
    }

    private CurrencyExchangeSummaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single section registered at
        // field 0.
        super(bindingComponent, root, 1, (CardViewWithShadow) bindings[5], (FupsTextView) bindings[1], (FupsTextView) bindings[3], (View) bindings[6], (FupsTextView) bindings[2], (FupsTextView) bindings[4]);

        // every bit set so the first pass binds everything
        this.mDirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views, once the views are captured.
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.rateText.setTag(null);
        this.changeText.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the all-ones value with bit 2, which still falls inside mask 3,
        // then schedules the first pass.
        this.invalidateAll();
    }

    static {
        // Maps view ids that carry no binding tag to their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.currencySummaryCard, 5);
        sViewsWithIds.put(R.id.currencySummaryLine, 6);
    }
}
