/*
 * Binds a list of currency rate responses to a line chart as a filled, smoothed curve of sell rate
 * over time. The binding adapter converts each response into an entry and then picks a path with
 * hasData. The first bind builds the data set and styles both chart and axes once in
 * populateLineChart. Later binds only swap the entries of the existing first data set in
 * updateLineChart, so styling set on the first pass is kept. Every bind that gets a non-null list
 * ends with a short vertical animation.
 */
package app.adapter

import android.graphics.DashPathEffect
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.contacts.ResourceHelper
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.wallet.CurrencyRateResponse

object LineChartBinding {

    /**
     * Builds the one data set and applies all chart, axis and viewport styling; it runs only when
     * the chart has no data set yet.
     */
    private fun populateLineChart(list: List<Entry>, ch: LineChart) {
        // An empty list is handed to the data set as null rather than as an empty list.
        val nullSafeList = if (list.isNullOrEmpty()) null else list
        val dataSet = LineDataSet(nullSafeList, null)

        dataSet.setDrawCircles(false)

        dataSet.color = ResourceHelper.getColor(R.color.blue)
        dataSet.lineWidth = 3f
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawValues(false)
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.enableDashedHighlightLine(10f, 5f, 0f)
        dataSet.setDrawFilled(true)
        dataSet.label = ""

        // drawable fills are only used from API 18 on
        if (ViewDataBinding.getBuildSdkInt() >= 18) {
            dataSet.fillDrawable = ResourceHelper.getDrawable(R.drawable.chart_data_background)
        } else {
            dataSet.fillColor = ResourceHelper.getColor(R.color.chartDataBackground)
        }

        val lineData = LineData(dataSet)
        lineData.setDrawValues(false);

        ch.legend.isEnabled = false
        ch.description.isEnabled = false
        ch.xAxis.setDrawAxisLine(true)
        ch.xAxis.setDrawGridLines(false)
        ch.xAxis.setGranularityEnabled(false)
        ch.xAxis.setDrawLabels(true)
        ch.xAxis.setGridDashedLine(DashPathEffect(floatArrayOf(8f, 8f), 0f))
        ch.xAxis.setDrawGridLinesBehindData(true)
        ch.xAxis.textColor = (ResourceHelper.getColor(R.color.colorLineChartText))
        // Forces exactly 20 evenly spaced x labels, whatever the entry count.
        ch.xAxis.setLabelCount(20, true);

        // The left axis range is fixed rather than fitted to the data, so rates outside 5 to 40
        // fall outside the visible range.
        ch.axisLeft.axisMinimum = 5f
        ch.axisLeft.axisMaximum = 40f

        // With the range fixed at 5 to 40, five forced labels land at 5, 13.75, 22.5, 31.25 and
        // 40.
        ch.axisLeft.setLabelCount(5, true);
        ch.axisLeft.textColor = ResourceHelper.getColor(R.color.colorSecondaryText)
        ch.axisLeft.valueFormatter = AxisValueFormatter()
        ch.axisLeft.setDrawAxisLine(false)
        ch.axisLeft.setDrawGridLines(false)
        ch.axisLeft.textSize = 10f

        ch.axisRight.isEnabled = false
        ch.axisRight.setDrawAxisLine(false)
        ch.axisRight.setDrawGridLines(false)

        ch.setDrawBorders(false)
        ch.setScaleEnabled(false)

        // Offsets are left, top, right, bottom; the wide left margin leaves room for the left axis
        // labels.
        ch.setViewPortOffsets(110f, 15f, 45f, 15f)

        ch.data = lineData
    }

    /**
     * Relies on hasData having confirmed a data set at index 0; the cast assumes it is the
     * LineDataSet built by populateLineChart.
     */
    private fun updateLineChart(ch: LineChart, list: List<Entry>) {
        val dataSet = ((ch.data as LineData).getDataSetByIndex(0)) as LineDataSet

        dataSet.replaceEntries(list)
        (ch.data as LineData).notifyDataChanged()

        // let the chart know it's data has changed
        ch.notifyDataSetChanged()
    }

    /**
     * A null list returns before anything is touched, so the chart keeps whatever it last showed.
     */
    @BindingAdapter("data_chart_lineRates")
    @JvmStatic
    fun bindRates(view: LineChart, list: List<CurrencyRateResponse>?) {
        if (list == null) return
        val dataList = ArrayList<Entry>()
        for (currencyRate in list) {

            // A missing time puts the point at x 0, and a missing sell rate puts it at y 0.
            dataList.add(
                Entry(
                    currencyRate.time ?: 0f,
                    currencyRate.sellRate?.toFloat() ?: 0f
                )
            )
        }
        if (hasData(view)) {
            updateLineChart(view , dataList)
        } else {
            populateLineChart(dataList, view)
        }

        view.animateY(100, Easing.EaseInQuad)
    }

    /**
     * True once populateLineChart has attached data with at least one data set.
     */
    private fun hasData(view: Chart<*>): Boolean {
        return view.data != null && view.data.dataSetCount > 0

    }


}
