package com.cyvorix.fups.core.viewmodel.chart

import androidx.databinding.ObservableArrayList
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.Defaults
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class PieChartInfoSection(private val id: String = "",
                          val line1TitleKey: String = "", val  line1Amount: MoneyInterface? = null,
                          val line2TitleKey: String = "",val line2Amount: MoneyInterface? = null,
                          val line3TitleKey: String = "", val  line3Amount: MoneyInterface? = null,
                          line3TextColor: Int = ResourceHelper.getColor(R.color.colorTertiary),
                          val categoryData: ObservableArrayList<PieChartItemInterface>? = null,
                          itemIndex: Int = -1
) : DataTransferObject() {
    override val row: Int
        get() = layoutId

    override val column = itemIndex

    private val layoutId = R.layout.section_pie_chart_info

    val line3TextColor: Int? = line3TextColor

    val percentText = "%" + calculatePercent()



    // Line 2 as a whole percentage of line 1; 100 when above 100, or when 0 while categories exist
    private fun calculatePercent(): Int {

        if (line1Amount != null && line2Amount != null) {

            // line1 is rounded to two places. A line1 of zero or below divides by 1 instead.
            val line1Value = line1Amount.value.setScale(2, RoundingMode.HALF_UP)

            // Example: line1 200.004 becomes 200.00 and line2 50 gives 25; a line1 of 0 with line2
            // 30 gives 3000. toInt drops the fraction, so 33.9 gives 33.
            val percent = line2Amount.value.divide(
                if (line1Value.signum() > 0) line1Value else BigDecimal.ONE,
                MathContext.DECIMAL128).multiply(Defaults.HUNDRED, MathContext.DECIMAL128).toInt()

            // && binds before ||, so 100 is returned for any result above 100, and for 0 only when
            // categories exist; negative results pass through unchanged.
            return if (!categoryData.isNullOrEmpty() && percent == 0 || percent > 100) 100 else percent
        }

        // If either amount is missing the result is 0, so percentText reads "%0".
        return 0
    }

    val firstLabel: String get() = line1TitleKey
    val secondLabel: String get() = line2TitleKey
    val thirdLabel: String get() = line3TitleKey
    val firstAmount: MoneyInterface? get() = line1Amount
    val secondAmount: MoneyInterface? get() = line2Amount
    val thirdAmount: MoneyInterface? get() = line3Amount
    val thirdColor: Int? get() = line3TextColor
    val items: ObservableArrayList<PieChartItemInterface>? get() = categoryData
    val legendText: String get() = percentText
    fun hasPageMargin(): Boolean = isHidden
    val isTransparentBackground: Boolean get() = !isFilledBackground
}
