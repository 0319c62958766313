/*
 * Keeps a pie chart info layout in step with a PieChartInfoSection: the chart, a legend text,
 * three label and amount rows, and the root's padding and background. Setting the section, or a
 * change in one of its observed properties, only ORs a bit into mDirtyFlags under the object's
 * lock and asks for a rebind. executeBindings() later takes and clears those bits, rereads only
 * the properties whose mask matches, and rewrites only the matching views. The section is observed
 * in slot 0 and its items list in slot 1, and the list is re-registered whenever the items are
 * reread.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.simple.MoneyInterface;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.chart.PieChartInfoSection;
import com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface;

import app.adapter.FupsTextViewBindings;
import app.adapter.MoneyAmountTextBinding;
import app.adapter.PieChartBinding;

/**
 * Binds a PieChartInfoSection to the pie chart, the legend and three label/amount rows. Each bit
 * in mDirtyFlags limits which views executeBindings() rewrites.
 */
public class PieChartInfoSectionBinding extends PieChartInfoBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The divider line has an id but no bound expression, so it is found by id and placed in
        // slot 9. Slot 0 is the root and slots 1 to 8 are the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sectionPieChartInfoLine, 9); // View
    }

    // 0x1: section, 0x2: items, 0x4-0x100: single section properties, 0x200: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Root view from slot 0; its padding and background come from the section, not from any bit of
     * its own.
     */
    private final ConstraintLayout rootLayout;


    public PieChartInfoSectionBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root, eight bound views and the line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PieChartInfoSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed objects: slot 0 is the section and slot 1 is its items list.
        // These match the updateRegistration indices and the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[9] // View
                , (MoneyAmountTextView) bindings[4] // MoneyAmountTextView
                , (FupsTextView) bindings[3] // FupsTextView
                , (MoneyAmountTextView) bindings[6] // MoneyAmountTextView
                , (FupsTextView) bindings[5] // FupsTextView
                , (MoneyAmountTextView) bindings[8] // MoneyAmountTextView
                , (FupsTextView) bindings[7] // FupsTextView
                , (TextView) bindings[2] // TextView
                , (PieChart) bindings[1] // PieChart
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each bound view; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.firstAmount.setTag(null);
        this.firstLabel.setTag(null);
        this.secondAmount.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdAmount.setTag(null);
        this.thirdLabel.setTag(null);
        this.legendText.setTag(null);
        this.pieChart.setTag(null);
        setRootTag(root);
        // The first pass must rewrite every view, so invalidateAll runs before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Every mask tested in executeBindings() includes 0x200, so any other
            // pending bits add nothing.
            mDirtyFlags = 0x200L;
        }
        // requestRebind schedules executeBindings() rather than running it here, so several
        // changes in a row can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 before the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.section is accepted; any other id returns false and leaves the binding
        // unchanged.
        boolean handled = false;
        if (BR.section == variableId) {
            setSection((PieChartInfoSection) variable);
            handled = true;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        // localFieldId is the slot given to updateRegistration: 0 for the section, 1 for the items
        // list. Any other slot falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeSection((PieChartInfoSection) object, fieldId);
            case 1:
                return onChangeItems((ObservableArrayList<PieChartItemInterface>) object, fieldId);
        }

        return handled;
    }


    /**
     * Each section property sets its own bit from 0x4 to 0x100. BR._all sets 0x1, which every mask
     * in executeBindings() includes, so the whole section is reread. Unlisted fields return false and cause no
     * rebind.
     */
    private boolean onChangeSection(PieChartInfoSection section, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x1L;

            }

            return true;

        }

        // A new items list on the section sets 0x2, the same bit as a change inside the list, so
        // both cases reread getItems(), re-register slot 1 and rebind the chart.
        if (fieldId == BR.items) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            return true;

        }

        // Example: a firstLabel change sets only 0x4. In executeBindings() only the 0x205 mask
        // contains 0x4, so only firstLabel is reread and restyled and no other view is touched.
        if (fieldId == BR.firstLabel) {

            synchronized (this) {

                mDirtyFlags |= 0x4L;

            }

            return true;

        }

        if (fieldId == BR.firstAmount) {

            synchronized (this) {

                mDirtyFlags |= 0x8L;

            }

            return true;

        }

        if (fieldId == BR.secondLabel) {

            synchronized (this) {

                mDirtyFlags |= 0x10L;

            }

            return true;

        }

        if (fieldId == BR.secondAmount) {

            synchronized (this) {

                mDirtyFlags |= 0x20L;

            }

            return true;

        }

        if (fieldId == BR.thirdColor) {

            synchronized (this) {

                mDirtyFlags |= 0x40L;

            }

            return true;

        }

        if (fieldId == BR.thirdLabel) {

            synchronized (this) {

                mDirtyFlags |= 0x80L;

            }

            return true;

        }

        if (fieldId == BR.thirdAmount) {

            synchronized (this) {

                mDirtyFlags |= 0x100L;

            }

            return true;

        }

        return false;

    }


    private boolean onChangeItems(ObservableArrayList<PieChartItemInterface> items, int fieldId) {

        // Any change to the list contents arrives here as BR._all; bit 0x2 rebinds only the chart.
        if (fieldId == BR._all) {

            synchronized (this) {

                mDirtyFlags |= 0x2L;

            }

            return true;

        }

        return false;

    }


    public void setSection(PieChartInfoSection section) {

        // Slot 0 must match case 0 in onFieldChange, so that property changes on this section reach
        // onChangeSection.
        updateRegistration(0, section);

        this.pieChartInfoSection = section;

        synchronized (this) {

            mDirtyFlags |= 0x1L;

        }

        // Tells observers of this binding that its section property has changed.
        notifyPropertyChanged(BR.section);

        super.requestRebind();

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Taking and clearing the bits under the lock means a change made while this pass runs
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        // Locals start at null, 0 or false, so a null section binds null labels, amounts and
        // items, third colour 0, one_dp padding and the colorPrimaryBackground colour.
        String sectionFirstLabel = null;

        int sectionThirdColor = 0;

        String sectionThirdLabel = null;

        ObservableArrayList<PieChartItemInterface> sectionItems = null;

        String sectionSecondLabel = null;

        String sectionLegendText = null;

        float rootPadding = 0.0F;

        int rootBackgroundColor = 0;

        MoneyInterface sectionThirdAmount = null;

        MoneyInterface sectionSecondAmount = null;

        MoneyInterface sectionFirstAmount = null;


        PieChartInfoSection section = this.pieChartInfoSection;

        // 0x3ff spans every bit from 0x1 to 0x200, so nothing is read unless some bit is pending.
        if ((0x3ffL & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x205L) != 0) {

                if (section != null) {

                    sectionFirstLabel = section.getFirstLabel();

                }
            }

            if ((dirtyFlags & 0x241L) != 0) {

                // safeUnbox turns a null colour, or a missing section, into 0.
                sectionThirdColor = ViewDataBinding.safeUnbox(section != null ? section.getThirdColor() : null);

            }

            if ((dirtyFlags & 0x281L) != 0) {

                if (section != null) {

                    sectionThirdLabel = section.getThirdLabel();

                }
            }

            if ((dirtyFlags & 0x203L) != 0) {

                if (section != null) {

                    sectionItems = section.getItems();

                }

                // Runs even when sectionItems is null, so the old list stops being observed and
                // any new list is observed in slot 1 from now on.
                updateRegistration(1, sectionItems);

            }

            if ((dirtyFlags & 0x211L) != 0) {

                if (section != null) {

                    sectionSecondLabel = section.getSecondLabel();

                }
            }

            if ((dirtyFlags & 0x201L) != 0) {

                boolean sectionHasPageMargin = false;

                boolean sectionTransparentBackground = false;

                if (section != null) {

                    sectionHasPageMargin = section.hasPageMargin();

                    sectionLegendText = section.getLegendText();

                    sectionTransparentBackground = section.isTransparentBackground();

                }

                dirtyFlags |= sectionHasPageMargin ? 0x800L : 0x400L;

                if ((dirtyFlags & 0x201L) != 0) {

                    dirtyFlags |= sectionTransparentBackground ? 0x2000L : 0x1000L;

                }

                // page_margin_dp applies only when hasPageMargin is true. The same value goes to
                // both ViewBindingAdapter.setPaddingStart and ViewBindingAdapter.setPaddingEnd.
                rootPadding = sectionHasPageMargin
                        ? rootLayout.getResources().getDimension(R.dimen.page_margin_dp)
                        : rootLayout.getResources().getDimension(R.dimen.one_dp);

                // A transparent section picks the transparent colour, otherwise
                // colorPrimaryBackground; the colour is resolved through the root view.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout,
                        sectionTransparentBackground ? R.color.transparent : R.color.colorPrimaryBackground);

            }

            if ((dirtyFlags & 0x301L) != 0) {

                if (section != null) {

                    sectionThirdAmount = section.getThirdAmount();

                }
            }

            if ((dirtyFlags & 0x221L) != 0) {

                if (section != null) {

                    sectionSecondAmount = section.getSecondAmount();

                }
            }

            if ((dirtyFlags & 0x209L) != 0) {

                if (section != null) {

                    sectionFirstAmount = section.getFirstAmount();

                }
            }

        }

        // Only a new section or a full rebind sets a bit in 0x201, because the legend, page margin
        // and background have no bits of their own. Root colour, padding and legend are therefore
        // rewritten only then.
        if ((dirtyFlags & 0x201L) != 0) {

            this.rootLayout.setBackgroundColor(rootBackgroundColor);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, rootPadding);

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, rootPadding);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.legendText, sectionLegendText);

        }

        if ((dirtyFlags & 0x209L) != 0) {

            MoneyAmountTextBinding.setMoney(this.firstAmount, sectionFirstAmount);

        }

        if ((dirtyFlags & 0x205L) != 0) {

            FupsTextViewBindings.applyTextStyle(this.firstLabel, sectionFirstLabel, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);

        }

        if ((dirtyFlags & 0x221L) != 0) {

            MoneyAmountTextBinding.setMoney(this.secondAmount, sectionSecondAmount);

        }

        if ((0x211L & dirtyFlags) != 0) {

            FupsTextViewBindings.applyTextStyle(this.secondLabel, sectionSecondLabel, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);

        }

        // One colour reaches three views: both parts of the third amount and the third label's
        // text. Example: a thirdColor change sets 0x40, which only this mask contains, so the
        // third amount's money value is not rewritten.
        if ((dirtyFlags & 0x241L) != 0) {

            this.thirdAmount.setBaseTextColor(sectionThirdColor);

            this.thirdAmount.setDecimalTextColor(sectionThirdColor);

            this.thirdLabel.setTextColor(sectionThirdColor);

        }

        if ((0x301L & dirtyFlags) != 0) {

            MoneyAmountTextBinding.setMoney(this.thirdAmount, sectionThirdAmount);

        }

        if ((dirtyFlags & 0x281L) != 0) {

            FupsTextViewBindings.applyTextStyle(this.thirdLabel, sectionThirdLabel, 0, 0, 0, 0, 0, 0, 0.0F, 0.0F, 0.0F, false, false, false, false);

        }

        // Uses the list read above under the same mask, so the chart gets exactly the list that
        // slot 1 now observes.
        if ((dirtyFlags & 0x203L) != 0) {

            PieChartBinding.bindPieItems(this.pieChart, sectionItems);

        }
    }


}
