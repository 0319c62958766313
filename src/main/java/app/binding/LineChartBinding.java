/*
 * Abstract binding for a chart layout combining an MPAndroidChart LineChart with a title, start
 * and end labels, high and low labels, a guideline and the chart's ConstraintLayout container, all
 * tied to a LineChartSection.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.chart.LineChartSection;

public abstract class LineChartBinding extends ViewDataBinding {
    protected LineChartSection section;
    public final FupsTextView title;
    public final Guideline guideline;
    public final FupsTextView startText;
    public final FupsTextView endText;
    public final FupsTextView highText;
    public final FupsTextView lowText;
    public final ConstraintLayout chartContainer;
    public final LineChart chart;

    /**
     * The five FupsTextView arguments arrive by position and are assigned in order to title,
     * startText, endText, highText and lowText, so a subclass passing them out of order would put
     * each text in the wrong view.
     */
    protected LineChartBinding(Object bindingComponent, View view, int localFieldCount, FupsTextView fupsTextView, Guideline guideline, FupsTextView fupsTextView2, FupsTextView fupsTextView3, FupsTextView fupsTextView4, FupsTextView fupsTextView5, ConstraintLayout constraintLayout, LineChart lineChart) {
        super(bindingComponent, view, localFieldCount);
        this.title = fupsTextView;
        this.guideline = guideline;
        this.startText = fupsTextView2;
        this.endText = fupsTextView3;
        this.highText = fupsTextView4;
        this.lowText = fupsTextView5;
        this.chartContainer = constraintLayout;
        this.chart = lineChart;
    }
}
