/*
 * Holds the fields for creating a wallet money-transfer order and is converted to and from JSON by
 * Moshi, with the receiver wallet id sent under the key toWalletId. The order type and interval
 * arrive as strings and become enum values once, when the object is built. The sender and receiver
 * wallets are looked up in AppSession on every read.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.OrderInterval
import com.cyvorix.fups.core.enums.OrderType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletTransferCreateOrderRequest
(
    val endDate                             : String?,
    val oneTimeExecutionDate                : String?,
    val orderAmount                         : BigDecimal,
    val orderDesc                           : String?,
    val orderInterval                       : String,
    val orderIntervalDayIndex               : Int?,
    val orderType                           : String,
    val receiverIban                        : String?,
    val receiverIbanName                    : String?,
    val receiverPersonId                    : Long?,
    val receiverPersonName                  : String?,
    val repeatDayCountInCaseOfFailure       : Int?,
    val repeatInCaseOfFailure               : Boolean?,
    val startDate                           : String?,
    @Json(name = "toWalletId") val receiverWalletId : Long?,
    val transactionUniqueIdSource           : Long?,
    val walletId                            : WalletId,
):BaseRequest()
{
    // @Transient keeps these two values out of JSON; they are derived in the constructor, so
    // changing orderType or orderInterval needs a new copy.
    @Transient val orderTypeValue          = OrderType.fromValue(orderType)
    @Transient val orderIntervalValue      = OrderInterval.fromValue(orderInterval)
    // A getter, so each access repeats the lookup and can reflect later session changes.
    val receiverWallet   get() = AppSession.instance.findWallet(receiverWalletId)
    val wallet           get() = AppSession.instance.findWallet(walletId.walletId)
    // When no wallet matches walletId, the Money gets a null currency instead of failing.
    fun toMoney(): Money = Money(orderAmount, wallet?.currency)
}
