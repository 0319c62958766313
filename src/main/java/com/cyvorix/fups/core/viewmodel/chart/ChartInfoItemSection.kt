/*
 * Holds one legend row of a chart: title, subtitle, percentage, money amounts, dot colour and
 * click callback, reported to its list with the section_chart_info_item layout as row and the item
 * index as column. The secondary constructor builds a row from a PieChartItemInterface, taking the
 * percentage from the item's amount against a total and the id from its tagId. copyFrom lets an
 * existing instance take over another's display values in place; only a dotColor change raises a
 * binding notification.
 */
package com.cyvorix.fups.core.viewmodel.chart

import android.view.View
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class ChartInfoItemSection(titleKey: String = "", subTitleKey: String = "", percent: Float = 0f, moneyValue: MoneyInterface?, subItemTitleKey: String?, subMoneyValue: MoneyInterface?,
                           private val marginTop: Int = 0,
                           private val marginBottom: Int = 0, dotColor: Int = ResourceHelper.getColor(R.color.gray),
                           private var onClickListener: ((View, DataTransferObject) -> Unit)? = null, id: String = "", itemIndex: Int = -1

                           ) : DataTransferObject() {
    var titleKey = titleKey
        private set

    var subTitleKey = subTitleKey
        private set

    var percent = percent
        private set

    var moneyValue = moneyValue
        private set

    var subItemTitleKey = subItemTitleKey
        private set

    var subMoneyValue = subMoneyValue
        private set

    override val row: Int
        get() = layoutId

    override val column = itemIndex

    /**
     * The cell size hooks carry the margins: minCellWidth returns marginTop and minCellHeight
     * returns marginBottom.
     */
    override val minCellWidth: Int
        get() = marginTop

    override val minCellHeight: Int
        get() = marginBottom

    private val itemId = id

    fun getId(): String = itemId

    private val layoutId = R.layout.section_chart_info_item

    // Built once from the initial percent; copyFrom does not update it
    val percentText = "(%" + percent + ")"

    /**
     * The setter notifies BR.dotColor so bound views repaint; the other display fields have
     * private setters that send no notification.
     */
    var dotColor = dotColor
        set(value) {
            field = value
            notifyPropertyChanged(BR.dotColor)
        }

    /**
     * A null tagId becomes the id "0"; margins and itemIndex keep their defaults, so column is -1.
     */
    constructor(
        pieChartItemInterface: PieChartItemInterface,
        subTitleKey: String = "",
        subItemTitleKey: String?,
        subMoneyValue: MoneyInterface?,
        totalAmount: BigDecimal, onClickListener: ((View, DataTransferObject) -> Unit)? = null
    ) : this(
        pieChartItemInterface.getTitle(), subTitleKey, calculatePercent(totalAmount, pieChartItemInterface), pieChartItemInterface.moneyAmount,
        subItemTitleKey,
        subMoneyValue,
        dotColor = pieChartItemInterface.color,
        onClickListener = onClickListener, id = (pieChartItemInterface.tagId ?: 0L).toString()
    )

    companion object {
        private fun calculatePercent(
            totalAmount: BigDecimal,
            pieChartItemInterface: PieChartItemInterface
        ): Float {
            // Gives 0 unless both the total and the item's amount are above zero. Example: 25 of
            // 200 gives 0.125, times 100 is 12.5, kept at one decimal as 12.5f; 1 of 3 gives 33.3,
            // and a tie such as 0.25 rounds down to 0.2 under HALF_DOWN.
            return if (totalAmount.compareTo(BigDecimal.ZERO) > 0 && pieChartItemInterface.moneyAmount.value.compareTo(
                    BigDecimal.ZERO
                ) > 0
            ) {
                pieChartItemInterface.moneyAmount.value.divide(totalAmount, MathContext.DECIMAL128).multiply(
                    BigDecimal(100.0), MathContext.DECIMAL128
                )
                    .setScale(1, RoundingMode.HALF_DOWN).toFloat()
            } else {
                0f
            }
        }
    }

    fun getClickListener() = onClickListener

    /**
     * Copies every field that has a private or custom setter from the other section; id, margins,
     * column and percentText keep this instance's values.
     */
    fun copyFrom(chartInfoItemSection: ChartInfoItemSection) {
        this.titleKey = chartInfoItemSection.titleKey
        this.subTitleKey = chartInfoItemSection.subTitleKey
        this.percent = chartInfoItemSection.percent
        this.moneyValue = chartInfoItemSection.moneyValue
        this.dotColor = chartInfoItemSection.dotColor
        this.onClickListener = chartInfoItemSection.onClickListener
        this.subItemTitleKey = chartInfoItemSection.subItemTitleKey
        this.subMoneyValue = chartInfoItemSection.subMoneyValue
    }

    fun getMarginTop(): Int = marginTop
    fun getMarginBottom(): Int = marginBottom
    fun getMarginStart(): Int = 0
    fun getMarginEnd(): Int = 0
    fun getTitle() = titleKey
    fun getSubTitle() = subTitleKey
    fun getTitleNoData() = subItemTitleKey
    fun getMoney() = moneyValue
    fun getNoDataMoney() = subMoneyValue
    fun getIconColor() = dotColor
}
