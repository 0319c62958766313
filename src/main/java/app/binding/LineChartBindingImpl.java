/*
 * Binds a LineChartSection onto a constraint layout that holds five text views, a guideline and a
 * LineChart. Both invalidateAll and the section setter raise bits in one dirty word. setSection,
 * or an all-properties notice from the observed section, marks the word and asks for a rebind.
 * executeBindings then copies and clears the flags under the lock, reads every section getter at
 * once and pushes the values to the views. Every path lands in the same 0x3 mask, so each rebind
 * rewrites the background colour, padding, texts, chart container visibility and chart rates
 * together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.adapter.FupsTextViewBindings;
import app.adapter.LineChartBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.cyvorix.fups.core.BR;
import com.cyvorix.fups.core.R;
import com.cyvorix.fups.core.model.dto.wallet.CurrencyRateResponse;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.chart.LineChartSection;

import java.util.List;

public class LineChartBindingImpl extends app.binding.LineChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding expression, so it is found by its id and put in slot 8 of
        // the nine-slot array that mapBindings fills; the other views are located through their
        // binding tags.
        sViewsWithIds.put(R.id.sectionLineChartCenterEdge, 8);
    }

    /**
     * Bits: 0x1 section replaced or changed, 0x2 full refresh from invalidateAll. Both share the single 0x3
     * mask, so there is no per-property update.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;


    public LineChartBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-entry array: slot 0 is the root layout,
        // slots 1 to 7 are the tagged views and slot 8 is the guideline registered in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LineChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 passed to the superclass reserves one observable slot, which setSection fills
        // through updateRegistration(0, ...), so notices from the section reach onFieldChange with
        // localFieldId 0.
        super(bindingComponent, root, 1
                , (FupsTextView) views[2]
                , (Guideline) views[8]
                , (FupsTextView) views[6]
                , (FupsTextView) views[7]
                , (FupsTextView) views[3]
                , (FupsTextView) views[5]
                , (ConstraintLayout) views[1]
                , (LineChart) views[4]
        );
        this.rootLayout = (ConstraintLayout) views[0];
        // Tags are reset to null once mapBindings has used them to find the views.
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.startText.setTag(null);
        this.endText.setTag(null);
        this.highText.setTag(null);
        this.lowText.setTag(null);
        this.chartContainer.setTag(null);
        this.chart.setTag(null);

        setRootTag(root);
        // Schedules the first full bind, so the views receive default values even before any
        // section is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses no work: 0x2 sits in the same 0x3 mask as the
            // section bit, so a pending section mark still leads to the same full rebind.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the word; the -1 start value
     * keeps it true even before invalidateAll runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only local slot 0, the section registered in setSection, is observed; notices for any other
     * slot return false.
     */
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeSection((LineChartSection) obj, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSection(LineChartSection obj, int fieldId) {
        // Only an all-properties notice marks the binding dirty. A notice for a single named
        // property returns false and leaves the views as they are until the next section or full
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long traceWriteEnable;
        synchronized (this) {
            // Copying and clearing under the lock means bits raised while the bind runs stay set
            // for the next pass instead of being wiped.
            traceWriteEnable = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        int cc = 0;
        boolean isProgressing = false;
        com.cyvorix.fups.core.viewmodel.chart.LineChartSection section = this.section;
        java.lang.Boolean showTitleOpt = null;
        int layoutMinHeight = 0;
        int containerVisibilityFlags = 0;
        java.lang.String startTime = null;
        java.lang.String buyingValue = null;
        java.lang.String sellingValue = null;
        java.lang.String date = null;
        int layoutMinWidth = 0;
        int layoutWidth = 0;
        int layoutHeight = 0;
        List<CurrencyRateResponse> currencyData = null;
        java.lang.String endTime = null;
        if ((traceWriteEnable & 0x3L) != 0) {
            // A null section leaves every value at its default: sizes 0, texts null, a null rate
            // list, and a null showTitle for safeUnbox.
            if (section != null) {
                startTime = section.getStartTime();
                currencyData = section.getCurrencyData();
                layoutMinHeight = section.getMinCellHeight();
                buyingValue = section.getBuyingValue();
                endTime = section.getEndTime();
                layoutWidth = section.getWidth();
                sellingValue = section.getSellingValue();
                date = section.getDate();
                showTitleOpt = section.isShowTitle();
                isProgressing = section.isExpanded();
                layoutHeight = section.getHeight();
                layoutMinWidth = section.getMinCellWidth();
            }
            if ((traceWriteEnable & 0x3L) != 0) {
                if (isProgressing) {
                    traceWriteEnable |= 0x8L;
                }
                else {
                    traceWriteEnable |= 0x4L;
                }
            }
            // safeUnbox turns a null showTitle into false. With no section the chart container is
            // therefore GONE, and the root uses colorPrimaryBackground because isProgressing stays
            // false.
            boolean showTitle = safeUnbox(showTitleOpt);
            // isExpanded picks the root background: true gives colorSecondaryBackground and false
            // gives colorPrimaryBackground, resolved through the root view.
            cc = ViewDataBinding.getColorFromResource(this.rootLayout, isProgressing
                    ? R.color.colorSecondaryBackground
                    : R.color.colorPrimaryBackground);

            if ((traceWriteEnable & 0x3L) != 0) {
                if (showTitle) {
                    traceWriteEnable |= 0x20L;
                }
                else {
                    traceWriteEnable |= 0x10L;
                }
            }
            containerVisibilityFlags = (showTitle) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((traceWriteEnable & 0x3L) != 0) {
            rootLayout.setBackgroundColor(cc);
            // Padding comes from the section sizes in this pairing: start from width, top from
            // minCellWidth, end from height and bottom from minCellHeight. With no section all
            // four are 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.rootLayout, layoutWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.rootLayout, layoutMinWidth);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.rootLayout, layoutHeight);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.rootLayout, layoutMinHeight);
            // The text views take section strings in this pairing: title gets the buying value,
            // startText the end time, endText the date, highText the selling value and lowText the
            // start time. Each applyTextStyle call receives zero sizes and false flags next to its
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, buyingValue);
            FupsTextViewBindings.applyTextStyle(this.startText, endTime,0,0,0,0,0,0, 0,0, 0, false, false, false, false);
            FupsTextViewBindings.applyTextStyle(this.endText, date,0,0,0,0,0,0, 0,0, 0, false, false, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.highText, sellingValue);
            FupsTextViewBindings.applyTextStyle(this.lowText, startTime,0,0,0,0,0,0, 0,0, 0, false, false, false, false);
            this.chartContainer.setVisibility(containerVisibilityFlags);
            // bindRates receives the rate list, which is null when no section is set.
            LineChartBinding.bindRates(this.chart, currencyData);
        }
    }

    /**
     * Accepts only BR.section and returns false for any other variable id, which tells the caller
     * the value was not applied.
     */
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean bindingValueOptional = true;
        if (BR.section == variableId) {
            setSection((LineChartSection) variableValue);
        }
        else {
            bindingValueOptional = false;
        }
        return bindingValueOptional;
    }

    /**
     * Registers the section in slot 0 so its notices reach onFieldChange, stores it, sets 0x1 and
     * schedules a rebind. Passing null also rebinds, and executeBindings then writes its
     * null-section defaults to every view.
     */
    public void setSection(LineChartSection section) {
        updateRegistration(0, section);
        this.section = section;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.section);

        super.requestRebind();
    }
}
