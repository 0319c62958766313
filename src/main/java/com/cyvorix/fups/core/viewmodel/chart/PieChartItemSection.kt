/*
 * A plain PieChartItemInterface holding a fixed title, amount, colour and tag id; colour defaults
 * to white and tag id to null, which ChartInfoItemSection turns into the id "0".
 */
package com.cyvorix.fups.core.viewmodel.chart

import android.graphics.Color
import androidx.annotation.ColorInt
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface

class PieChartItemSection(private val title: String = "", override val moneyAmount: MoneyInterface,
                          @ColorInt
                          override val color: Int = Color.WHITE, override val tagId: Long? = null
) : DataTransferObject(), PieChartItemInterface {
    override fun getTitle() = title


}
