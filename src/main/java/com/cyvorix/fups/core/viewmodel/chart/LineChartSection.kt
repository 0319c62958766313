/*
 * Carries the data for one line chart row (time range, date, currency rate list, optional buy and
 * sell values and a button callback), shown with the section_line_chart layout.
 */
package com.cyvorix.fups.core.viewmodel.chart

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.wallet.CurrencyRateResponse

class LineChartSection(
    val startTime: String, val endTime: String, val date: String,
    private val addMargin: Boolean = false,
    private val buttonClickEvent: ((View) -> Unit)?,
    val currencyData: List<CurrencyRateResponse>?,
    val isShowTitle: Boolean? = false, val buyingValue: String? = "", val sellingValue: String? = "",
    override var isFilledBackground: Boolean = false,
    itemIndex: Int = -1,

    ) : DataTransferObject() {

    override val row: Int
        get() = layoutId

    override val column = itemIndex

    /**
     * The expanded state is the same flag as isFilledBackground, so setting either one changes
     * both.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }


    private val layoutId = R.layout.section_line_chart
}
