/*
 * Holds one rate history point: buy and sell rates with their currencies, plus date and time
 * strings. Every field is nullable, so absent values read as null.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ExchangeRateHistoryResponse(
    val buyCurrency: CurrencyResponse?,
    val buyRate: BigDecimal?,
    val date: String?,
    val sellCurrency: CurrencyResponse?,
    val sellRate: BigDecimal?,
    val time: String?,
) : ResponseBase()
