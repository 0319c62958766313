/*
 * Gives a subclass the views of a pie chart info layout: a root view, three MoneyAmountTextView
 * amounts each paired with a FupsTextView label, a plain TextView and a PieChart from the
 * MPAndroidChart library. The one constructor stores every view in a final public field.
 * pieChartInfoSection is the state field a subclass fills and binds to them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.chart.PieChartInfoSection;

/**
 * Data-bound layout binding for the pie chart info layout.
 * <p>
 *     The binding exposes three amount and label pairs, a text view and the pie chart.
 * </p>
 */
public abstract class PieChartInfoBinding extends ViewDataBinding {
    /**
     * Parameters run amount then label for each of the three pairs, followed by the text view and
     * the chart; the three pairs share types, so swapping them still compiles, and a caller must
     * keep this order.
     */
    protected PieChartInfoBinding(final Object _bindingComponent,
                                  final View _root, final int _localFieldCount,
                                  final View rootView,
                                  final MoneyAmountTextView firstAmount,
                                  final FupsTextView firstLabel,
                                  final MoneyAmountTextView secondAmount,
                                  final FupsTextView secondLabel,
                                  final MoneyAmountTextView thirdAmount,
                                  final FupsTextView thirdLabel,
                                  final TextView legendText,
                                  final PieChart pieChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.firstAmount = firstAmount;
        this.firstLabel = firstLabel;
        this.secondAmount = secondAmount;
        this.secondLabel = secondLabel;
        this.thirdAmount = thirdAmount;
        this.thirdLabel = thirdLabel;
        this.legendText = legendText;
        this.pieChart = pieChart;
    }

    /**
     * Kept apart from the _root argument given to the superclass.
     */
    public final View rootView;

    public final MoneyAmountTextView firstAmount;

    public final FupsTextView firstLabel;

    public final MoneyAmountTextView secondAmount;

    public final FupsTextView secondLabel;

    public final MoneyAmountTextView thirdAmount;

    public final FupsTextView thirdLabel;

    public final TextView legendText;

    /**
     * Nothing in this class gives the chart any data.
     */
    public final PieChart pieChart;

    /**
     * Null until a subclass assigns it; not read here.
     */
    protected PieChartInfoSection pieChartInfoSection;
}
