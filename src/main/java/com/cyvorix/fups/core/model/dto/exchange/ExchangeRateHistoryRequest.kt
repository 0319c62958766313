/*
 * Request body naming one currency pair and an optional time unit for the rate history.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeRateHistoryRequest(
    val currencyPair: String,
    val timeUnit: String?
) : BaseRequest()
