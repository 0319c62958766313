/*
 * Holds one transaction record with its order total, dates, pin codes and price currency, read
 * from JSON and parcelable for passing between Android components. totalOrderAmount,
 * transactionStartDateTime, transactionDate, id and itemPriceCurrency are non-null, and every
 * other field may be null.
 */
package com.cyvorix.fups.core.model.dto.epin

import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * orderMoney is computed once, when the object is built, so assigning a new itemPriceCurrency
 * later leaves orderMoney in the old currency.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TransactionResponse(
    val walletTransactionId: Long?,
    val transactionUniqueId: Long?,
    val epinGameListImageUrl: String?,
    val epinGameListId: Long?,
    val epinGameListName: String?,
    val epinGameListItemName: String?,
    val totalOrderAmount: BigDecimal,
    val transactionDateStr: String?,
    val transactionStartDateTime: String,
    val transactionEndDateTime: String?,
    val currency: BigDecimal?,
    val pinCodeStatus: Boolean?,
    val refundable: Boolean?,
    val pinCodes: List<PinCodeItemResponse>?,
    val transactionDate: String,
    val id: Long,
    var itemPriceCurrency: CurrencyResponse,
) : Parcelable {

    // Order total in the item's price currency; not parcelled or serialized
    @Transient
    val orderMoney: MoneyInterface = Money(totalOrderAmount, itemPriceCurrency)
}
