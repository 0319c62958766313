/*
 * Holds one share approval read from JSON and derives two values from its nullable raw fields: a
 * Money amount and a key built from the insert date and time.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ShareApprovalResponse(
    val shareName: String?,
    val shareId: Long?,
    val shareAmount: BigDecimal?,
    val shareInsertDate: String?,
    val shareInsertTime: String?,
    val shareCurrency: CurrencyResponse?,
    val shareOwnerPersonName:String?,
    val shareOwnerPersonId:Long?,
    override val infoText: String?,
    override var readAt:String?,
    override val notificationGuid:String?,
    val approvalId: Long?
) : WalletActionApprovalInterface{
    /**
     * A missing amount becomes zero, so Money is always built from a non-null number; the currency
     * is passed through as read, even when null.
     */
    val money = Money(shareAmount ?: BigDecimal.ZERO, shareCurrency)
    /**
     * Missing parts become empty strings, so the key is never null; a date D and a time T give "D
     * T".
     */
    override val approvalGuid = "${shareInsertDate ?: ""} ${shareInsertTime ?: ""}"
}
