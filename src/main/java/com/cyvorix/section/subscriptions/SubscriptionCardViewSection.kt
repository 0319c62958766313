/*
 * Turns a VirtualCardMerchantLimitResponse into display values for a subscription card row:
 * merchant icon and name, a formatted limit amount and a short expiry text.
 */
package com.cyvorix.section.subscriptions

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardMerchantLimitResponse
import com.cyvorix.fups.core.model.simple.Money
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1

class SubscriptionCardViewSection(
    private val response: VirtualCardMerchantLimitResponse,
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {
    override var isHidden: Boolean
        get() = addPadding
        set(v) {addPadding = v}

    override val row: Int get() = R.layout.section_subscription_card_view

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(v) {isFilledBackground = v}

    override val column: Int get() = itemIndex

    /**
     * These values are read from the response once, at construction, not on each access.
     */
    val icon: String? = response.merchantUrl
    val title: String? = response.merchantName
    val amountText: String = Money(response.limit, response.currency).formatDisplay()
    /**
     * Null when parseDate yields null; otherwise the short-formatted date is passed to
     * fillPlaceholder1 on the virtualCardMerchantLimitExpireDateShort key.
     */
    val expireDate: String? = DateUtils.parseDate(response.endDate)?.let { DateUtils.formatShortDate(it) }?.let { "virtualCardMerchantLimitExpireDateShort".fillPlaceholder1(it) }


    val titleKey: String? get() = title
}
