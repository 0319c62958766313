/*
 * Fills a dispute status row from a FinancialDisputeStatusItemSection: a card, title, icon,
 * divider, secondary text and amount under a constraint-layout root. Updates are all or nothing.
 * setSection, a whole-object notification and invalidateAll each set a bit inside 0x3, and
 * executeBindings then reads every section getter and writes every view in one pass. Along the way
 * it derives padding, background color and two visibilities from the section's flags and strings.
 * Each branch choice is recorded as an extra bit in the local copy of the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewLayoutBindings;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.view.view.CardViewWithShadow;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.view.view.IconView;
import com.cyvorix.fups.core.viewmodel.FinancialDisputeStatusItemSection;

public class FinancialDisputeStatusItemBindingImpl extends FinancialDisputeStatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 (section replaced or changed) and 0x2 (full refresh from invalidateAll) drive the whole pass.
     * 0x10 and 0x400 are set inside executeBindings and later read there as well.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final android.view.View dividerView;
    private final FupsTextView secondaryTextView;

    public FinancialDisputeStatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped; indices 0, 2 and 6 are kept in this class and the rest go to
        // superclass fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FinancialDisputeStatusItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 is the count of observable slots; slot 0 carries the section.
        super(bindingComponent, root, 1
                , (CardViewWithShadow) views[5]
                , (FupsTextView) views[3]
                , (IconView) views[1]
                , (FupsTextView) views[4]
        );

        this.card.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) views[2];
        this.dividerView.setTag(null);
        this.secondaryTextView = (FupsTextView) views[6];
        this.secondaryTextView.setTag(null);
        this.amount.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeSection((FinancialDisputeStatusItemSection) obj, fieldId);
            }
        }
        return false;
    }

    /**
     * Only a whole-object notification marks the row dirty. A change reported for a single
     * property id returns false, so it causes no rebind.
     */
    private boolean onChangeSection(FinancialDisputeStatusItemSection obj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long tempHidden;
        synchronized (this) {
            // tempHidden holds the snapshot of the flags word, and the branch bits ORed into it
            // below stay local to this pass.
            tempHidden = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int isHiddenFlags = 0;
        int isHidden = 0;
        int lineColor = 0;
        boolean isHidden2 = false;
        boolean isExpanded = false;
        String resultText2 = null;
        String resultText = null;
        boolean resultText2IsEmpty = false;
        String secondaryText = null;
        float itemSpaceSize = 0;
        float width = 0;
        boolean resultTextIsEmpty = false;
        com.cyvorix.fups.core.viewmodel.FinancialDisputeStatusItemSection section = this.section;
        int itemTypeFontRes = 0;
        float itemFontSize = 0;
        int i = 0;
        // Nothing is read unless the section bit or the full-refresh bit is set. With a null
        // section, every local keeps its default of 0, false or null.
        if ((tempHidden & 0x3L) != 0) {
            if (section != null) {
                isHidden = section.getStatusColor();
                resultText2 = section.getItemDate();
                itemTypeFontRes = section.getResultTextColor();
                secondaryText = section.getEventInfo();
                itemFontSize = section.getResultTextSize();
                isHidden2 = section.isHidden();
                isExpanded = section.isExpanded();
                lineColor = section.getLineColor();
                resultText = section.getResultText();
                itemSpaceSize = section.getIconSize();
                i = section.getTextFontFamily();
            }
            if ((tempHidden & 0x3L) != 0) {
                if (isHidden2) {
                    tempHidden |= 0x80L;
                }
                else {
                    tempHidden |= 0x40L;
                }
            }
            if ((tempHidden & 0x3L) != 0) {
                if (isExpanded) {
                    tempHidden |= 0x200L;
                }
                else {
                    tempHidden |= 0x100L;
                }
            }
            // A null date does not count as empty here, so it takes bit 0x10 and is caught by the
            // null check further down.
            if (resultText2 != null) {
                resultText2IsEmpty = resultText2.isEmpty();
            }
            if ((tempHidden & 0x3L) != 0) {
                if (resultText2IsEmpty) {
                    tempHidden |= 0x20L;
                }
                else {
                    tempHidden |= 0x10L;
                }
            }
            if (secondaryText != null) {
                resultTextIsEmpty = secondaryText.isEmpty();
            }
            if ((tempHidden & 0x3L) != 0) {
                if (resultTextIsEmpty) {
                    tempHidden |= 0x800L;
                }
                else {
                    tempHidden |= 0x400L;
                }
            }
            // isHidden2 picks the start and end padding, page_margin_dp when true and one_dp
            // otherwise. isExpanded picks a transparent background over colorPrimaryBackground.
            width = this.rootLayout.getResources().getDimension(isHidden2 ? R.dimen.page_margin_dp : R.dimen.one_dp);
            isHiddenFlags = ViewDataBinding.getColorFromResource(this.rootLayout, isExpanded ? R.color.transparent : R.color.colorPrimaryBackground);
        }
        boolean resultIsEmptyHideDate = false;
        // Tracing the hide-date rule: a null date gets true here. An empty date sets 0x20 instead,
        // skips this step and is set true by the check below. Only a non-empty date leaves the
        // flag false.
        if ((tempHidden & 0x10L) != 0) {
            resultIsEmptyHideDate = resultText2 == null;
        }
        boolean resultIsEmptyshowResultText = false;
        if ((tempHidden & 0x400L) != 0) {
            resultIsEmptyshowResultText = secondaryText == null;
        }
        int secondaryTextViewVisibility = 0;
        int resultTextViewVisibility = 0;
        if ((tempHidden & 0x3L) != 0) {
            // Folds the empty cases into the null cases, so a null string and an empty one both
            // end as hidden.
            if (resultText2IsEmpty) {
                resultIsEmptyHideDate = true;
            }
            if (resultTextIsEmpty) {
                resultIsEmptyshowResultText = true;
            }
            if ((tempHidden & 0x3L) != 0) {
                if (resultIsEmptyHideDate) {
                    tempHidden |= 0x2000L;
                }
                else {
                    tempHidden |= 0x1000L;
                }
            }
            if ((tempHidden & 0x3L) != 0) {
                if (resultIsEmptyshowResultText) {
                    tempHidden |= 0x8L;
                }
                else {
                    tempHidden |= 0x4L;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE. The date decides the amount view's
            // visibility and the event info decides the card's, while the secondary text view
            // shows the event info with no visibility change of its own.
            secondaryTextViewVisibility = (resultIsEmptyHideDate) ? 8 : 0;
            resultTextViewVisibility = (resultIsEmptyshowResultText) ? 8 : 0;
        }
        // Some locals carry values their names don't suggest: isHidden is the status color for the
        // icon, itemTypeFontRes the title color, itemSpaceSize the icon text size, and i the font
        // family for setTypefaceStyle.
        if ((tempHidden & 0x3L) != 0) {
            this.card.setVisibility(resultTextViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, resultText);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.title, itemFontSize);
            this.title.setTextColor(itemTypeFontRes);
            ViewLayoutBindings.setTypefaceStyle(this.title, i);
            this.icon.setTextColor(isHidden);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.icon, itemSpaceSize);
            this.rootLayout.setBackgroundColor(isHiddenFlags);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, width);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, width);
            this.dividerView.setBackgroundColor(lineColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryTextView, secondaryText);
            this.amount.setVisibility(secondaryTextViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, resultText2);
        }
    }

    /**
     * Only BR.section is accepted; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean bindingValueOptional = true;
        if (BR.section == variableId) {
            setSection((FinancialDisputeStatusItemSection) variableValue);
        }
        else {
            bindingValueOptional = false;
        }
        return bindingValueOptional;
    }

    public void setSection(@Nullable FinancialDisputeStatusItemSection section) {
        // Registering slot 0 before storing the field makes notifications from this object route
        // through onFieldChange to onChangeSection.
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);

        super.requestRebind();
    }
}
