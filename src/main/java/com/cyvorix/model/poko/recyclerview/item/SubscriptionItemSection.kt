/*
 * Builds one subscription row from a VirtualCardMerchantLimitResponse. The merchant name, expiry
 * text, limit formatted in the response currency and icon URL are all computed once at
 * construction, so later changes to the response do not show here.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardMerchantLimitResponse
import com.cyvorix.fups.core.model.simple.Money
import app.dateutil.DateUtils
import app.dateutil.fillPlaceholder1

class SubscriptionItemSection(
    val response: VirtualCardMerchantLimitResponse,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutResId = R.layout.section_subscription_list_item

    val name: String = response.merchantName
    /**
     * Null when the end date does not parse or the short format returns null; otherwise the short
     * date fills the expiry placeholder.
     */
    val expireText = DateUtils.parseDate(response.endDate)?.let { date ->
        DateUtils.formatShortDate(date)?.let {
            "virtualCardMerchantLimitExpireDateShort".fillPlaceholder1(it)
        }
    }
    val limitText: String = Money(response.limit, response.currency).formatDisplay()
    val iconUrl: String? = response.merchantUrl


    override val row: Int get() {
        return layoutResId
    }

    override val column: Int get() {
        return itemIndex
    }

}
