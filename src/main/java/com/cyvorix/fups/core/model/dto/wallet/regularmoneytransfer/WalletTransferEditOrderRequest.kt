/*
 * Holds the fields for editing an existing transfer order, identified by moneyTransferOrderId, and
 * turns the interval string into an enum once, when the object is built. The sender wallet is
 * looked up in AppSession on each read, and toMoney pairs the amount with that wallet's currency.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletTransferEditOrderRequest
(
    val endDate                            : String?,
    val moneyTransferOrderId               : Long,
    val oneTimeExecutionDate               : String?,
    val orderAmount                        : BigDecimal,
    val orderDesc                          : String?,
    val orderInterval                      : String,
    val orderIntervalDayIndex              : Int?,
    val repeatDayCountInCaseOfFailure      : Int?,
    val repeatInCaseOfFailure              : Boolean?,
    val walletId                           : WalletId,
):BaseRequest()
{
    // Excluded from JSON by @Transient and derived in the constructor, so a copy with a new
    // orderInterval recomputes it.
    @Transient val orderIntervalValue      = OrderInterval.fromValue(orderInterval)
    // Returns null when the session has no matching wallet, which leaves toMoney with a null
    // currency.
    val wallet     get() = AppSession.instance.findWallet(walletId.walletId)
    fun toMoney(): Money = Money(orderAmount, wallet?.currency)
}
