/*
 * Request body carrying the buy and sell currencies whose exchange rate is asked for; both are
 * required.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeRateRequest(
    val buyCurrency: CurrencyResponse,
    val sellCurrency: CurrencyResponse
) : BaseRequest()
