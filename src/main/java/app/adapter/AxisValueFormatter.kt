package app.adapter

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

/**
 * Formats a rate on the chart's value axis with two decimals, e.g. 13.75.
 */
class AxisValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format(Locale.ROOT, "%.2f", value)
}
