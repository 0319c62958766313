/*
 * Binds an observable list of pie chart items to a pie chart with touch, rotation, legend,
 * description and value labels all turned off. The adapter builds one entry and one color per item
 * and then chooses between populatePieChart, which creates and styles the data set on the first
 * bind, and updatePieChart, which swaps the entries and colors of the existing data set. The entry
 * and color lists are filled in the same loop, so slice i takes color i. Each bind with a non-null
 * list ends in a short vertical animation.
 */
package app.adapter

import android.graphics.Color
import androidx.databinding.BindingAdapter
import app.dateutil.stripHashes
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.cyvorix.fups.core.viewmodel.chart.PieChartItemInterface

object PieChartBinding {


    private fun populatePieChart(list: List<PieEntry>, ch: PieChart, colors: List<Int>) {
        // An empty list is passed to the data set as null.
        val nullSafeList = if (list.isNullOrEmpty()) null else list
        val dataSet = PieDataSet(nullSafeList, null)

        dataSet.sliceSpace = 5f

        dataSet.selectionShift = 5f

        dataSet.setColors(colors)

        val pieData = PieData(dataSet)
        pieData.setValueFormatter(PercentFormatter())
        pieData.setValueTextSize(11f)
        // Value drawing is turned off, so the percent formatter and text size set just above do
        // not show.
        pieData.setDrawValues(false)

        ch.setTransparentCircleColor(Color.BLACK)
        ch.setTransparentCircleAlpha(60)

        ch.setTransparentCircleRadius(58f)

        ch.legend.isEnabled = false
        ch.description.isEnabled = false
        ch.setRotationEnabled(false)

        // disable default animation
        ch.clearAnimation()
        ch.setDrawEntryLabels(false);
        ch.data = pieData

    }

    /**
     * Colors are replaced together with the entries so the two lists stay the same length and
     * order.
     */
    private fun updatePieChart(ch: PieChart, list: List<PieEntry>, colors: List<Int>) {
        val dataSet = ch.data.getDataSetByIndex(0) as PieDataSet
        dataSet.replaceEntries(list);
        dataSet.setColors(colors)
        ch.data.notifyDataChanged()

        // let the chart know it's data has changed
        ch.notifyDataSetChanged()
    }


    @BindingAdapter("data_pieChartItems")
    @JvmStatic
    fun bindPieItems(
        view: PieChart,
        items: androidx.databinding.ObservableList<PieChartItemInterface>?
    ) {
        // A blank text replaces the chart's default no-data message, and invalidate redraws with
        // it.
        view.noDataText = " "
        view.invalidate()

        // Touch is turned off before the null check, so it happens even when items is null.
        view.setTouchEnabled(false)
        if (items == null) return
        val dataList = ArrayList<PieEntry>()

        dataList.clear()
        val colors = ArrayList<Int>()
        colors.clear()
        for (pcii in items) {
            // The color is added for every item, including the grouped slice, so the indexes match
            // dataList.
            colors.add(pcii.color)
            // a tag id of -1 marks the slice that groups the remaining items
            if (pcii.tagId == null || pcii.tagId != -1L) {
                dataList.add(
                    PieEntry(
                        pcii.moneyAmount.value.toFloat(),
                        pcii.getTitle()
                    )
                )
            } else {
                val title = "Other".stripHashes()
                dataList.add(PieEntry(pcii.moneyAmount.value.toFloat(), title))
            }
        }
        // The first bind creates the data set; later binds reuse it and keep its styling.
        if (hasData(view)) {
            updatePieChart(view, dataList, colors)
        } else {
            populatePieChart(dataList, view, colors)
        }
        view.animateY(400, Easing.EaseInCubic)
    }

    private fun hasData(view: Chart<*>): Boolean {
        return view.data != null && view.data.dataSetCount > 0
    }

}
