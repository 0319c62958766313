/*
 * A PieChartSection with a default empty-state message key that reports the
 * section_no_data_view_pager layout as its row instead.
 */
package com.cyvorix.fups.core.viewmodel.chart

import com.cyvorix.fups.core.R

class PieChartNoDataSection(id: String = "", titleKey: String = "", messageKey: String = "EmptyBudgetDetailGraphics", itemIndex: Int = -1) :
    PieChartSection(id, titleKey, messageKey, itemIndex = itemIndex) {

    override val row: Int
        get() = layoutRes


    private val layoutRes = R.layout.section_no_data_view_pager

}
