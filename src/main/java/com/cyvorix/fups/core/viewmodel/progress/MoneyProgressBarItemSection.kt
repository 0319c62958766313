/*
 * Base list item for a money progress bar. Text and percentage come from getMoneyLimit and
 * getMoneyLimitUsed rather than from the fields directly. Subclasses that override those getters,
 * or the two open computations, change what the layout shows. getProgress and getAmountText
 * forward to the open methods, so they follow any override.
 */
package com.cyvorix.fups.core.viewmodel.progress

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.MoneyInterface

public open class MoneyProgressBarItemSection (
    private val titleKey: String,
    private val moneyLimit: MoneyInterface? = null,
    private val moneyLimitUsed: MoneyInterface? = null,
    private var isDraggable: Boolean = true,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutRes = R.layout.section_money_progress_bar_item

    override val row: Int get() = layoutRes

    override var isHidden: Boolean
        get() { return addPadding }
        set(hidden) { this.addPadding = hidden }

    /**
     * The getter defers to the superclass while the setter writes isFilledBackground, so a write
     * here is only seen through isFilledBackground.
     */
    override var isExpanded: Boolean
        get() = super.isExpanded
        set(expanded) { this.isFilledBackground = expanded }



    open fun getMoneyLimit() = moneyLimit

    open fun getMoneyLimitUsed() = moneyLimitUsed

    open fun getTitleKey() = titleKey

    override val column: Int get() = itemIndex

    /**
     * Empty unless both amounts are present; otherwise it reads as "used / limit" with each amount
     * formatted.
     */
    open fun getProgressText(): String =
        if (getMoneyLimit() != null && getMoneyLimitUsed() != null) "${getMoneyLimitUsed()!!.formatDisplay()} / ${getMoneyLimit()!!.formatDisplay()}" else ""

    /**
     * The percentage is truncated, not rounded: used 45 of limit 60 gives 75, and 2 of 3 gives 66.
     * It is 0 when either amount is missing, and it is not capped, so 150 of 100 gives 150.
     */
    open fun getProgressPercent(): Int =
        if (getMoneyLimit() != null && getMoneyLimitUsed() != null) ((getMoneyLimitUsed()!!.value.toDouble() / getMoneyLimit()!!.value.toDouble()) * 100).toInt() else 0

    /**
     * Captured once at construction; later changes to isDraggable do not change isEnabled.
     */
    override val isEnabled: Boolean = isDraggable

    fun getProgress(): Int = getProgressPercent()
    fun getAmountText(): String = getProgressText()
}
