/*
 * Carries the outcome of an exchange buy or sell: the amounts, currencies and wallet ids of the
 * buy side, the sell side and the tax fee, plus the rate and client references.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Every property is nullable, so the adapter can build this object even when the JSON leaves out
 * some keys.
 */
@JsonClass(generateAdapter = true)
data class ExchangeBuyOrSellResponse(
    val buyAmount: BigDecimal?,
    val buyCurrency: CurrencyResponse?,
    val buyWalletId: WalletId?,
    val exchangeClientId: Int?,
    val exchangeClientReference: String?,
    val exchangeRate: BigDecimal?,
    val isBuy: Boolean?,
    val isTaxForBuyCurrency: Boolean?,
    val sellAmount: BigDecimal?,
    val sellCurrency: CurrencyResponse?,
    val sellWalletId: WalletId?,
    val taxFee: BigDecimal?,
    val taxFeeCurrency: CurrencyResponse?,
    val taxFeeWalletId: WalletId?,
    val transactionUniqueIdClient: Int?

) : ResponseBase()
