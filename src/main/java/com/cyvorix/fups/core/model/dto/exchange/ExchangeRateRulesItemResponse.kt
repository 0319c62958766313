/*
 * Describes one exchange rule for a currency pair: operation type, minimum amount with its
 * currency, tax with its currency, and the buy and sell currencies. Every field is non-null, so
 * parsing must supply all eight.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.enums.ExchangeOperationType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ExchangeRateRulesItemResponse(
    val buyCurrency: CurrencyResponse,
    val currencyPair: String,
    val minimumAmount: BigDecimal,
    val minimumAmountCurrency: CurrencyResponse,
    val operation: ExchangeOperationType,
    val sellCurrency: CurrencyResponse,
    val tax: BigDecimal,
    val taxCurrency: CurrencyResponse
) : ResponseBase()
