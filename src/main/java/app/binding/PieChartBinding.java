/*
 * Abstract data-binding base for a chart block: a pie chart view, a money-amount text, title and
 * info texts, and a guideline. The constructor stores the views that a concrete binding resolved.
 * `section` keeps the PieChartSection whose data that binding pushes into them.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.cyvorix.fups.core.view.input.MoneyAmountTextView;
import com.cyvorix.fups.core.view.view.FupsTextView;
import com.cyvorix.fups.core.viewmodel.chart.PieChartSection;

public abstract class PieChartBinding extends ViewDataBinding {
  public final Guideline guideline;

  public final FupsTextView titleText;

  public final FupsTextView infoText;

  public final MoneyAmountTextView amountText;

  public final PieChart chart;

  protected PieChartSection section;

  protected PieChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, FupsTextView titleText, FupsTextView infoText,
      MoneyAmountTextView amountText, PieChart chart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleText = titleText;
    this.infoText = infoText;
    this.amountText = amountText;
    this.chart = chart;
  }
}
