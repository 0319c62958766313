/*
 * Holds two label/value string pairs for the summary card layout and exposes them under title,
 * value, change and rate names for binding.
 */
package com.cyvorix.section.currency

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class CurrencyExchangeSummaryCardViewSection(
    val label1: String = "",
    val label2: String = "",
    val value1: String = "",
    val value2: String = "",
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    override var isHidden: Boolean
        get() = addPadding
        set(v) {addPadding = v}

    override val row: Int get() = R.layout.section_currency_exchange_summary_card_view

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(v) {isFilledBackground = v}

    override val column: Int get() = itemIndex

    /**
     * The aliases cross over: label1/value1 feed titleText and valueText, while label2/value2 feed
     * changeText and rateText.
     */
    val titleText: String get() = label1
    val valueText: String get() = value1
    val changeText: String get() = label2
    val rateText: String get() = value2
    /**
     * Reads isExpanded, which mirrors isFilledBackground.
     */
    fun hasAlternateBackground(): Boolean = isExpanded
}
