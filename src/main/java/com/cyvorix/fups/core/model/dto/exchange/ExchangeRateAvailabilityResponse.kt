/*
 * Holds two currencies, a pair string, an id and an availability flag, all nullable, so an absent
 * or null JSON key simply yields null.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeRateAvailabilityResponse(
    val buyCurrency: CurrencyResponse?,
    val currencyPair: String?,
    val id: Long?,
    val isAvailable: Boolean?,
    val sellCurrency: CurrencyResponse?,
) : ResponseBase()
