/*
 * Supplies what a pie slice needs: its title, colour int, money amount and an optional tag id.
 */
package com.cyvorix.fups.core.viewmodel.chart

import androidx.annotation.ColorInt
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.simple.MoneyInterface

interface PieChartItemInterface : DataTransferObjectInterface {
    fun getTitle(): String

    @get:ColorInt
    val color: Int

    val moneyAmount: MoneyInterface

    val tagId: Long?

}
