/*
 * Describes one list row that pairs a source and a target MoneyAmountSection, giving the row
 * adapter the section_currency_exchange layout and an index through the DataTransferObject
 * overrides.
 */
package com.cyvorix.section.currency

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection

/**
 * Both money sections default to read-only entries with an empty label and zero money.
 */
class CurrencyExchangeSection(
    val fromSection: MoneyAmountSection = MoneyAmountSection("", Money.zero(), isInputReadOnly = true),
    val toSection: MoneyAmountSection = MoneyAmountSection("", Money.zero(), isInputReadOnly = true),
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    /**
     * Hidden state and padding share one stored flag, so setting isHidden changes addPadding.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(v) {addPadding = v}

    override val row: Int get() = R.layout.section_currency_exchange

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(v) {isFilledBackground = v}

    override val column: Int get() = itemIndex
}
