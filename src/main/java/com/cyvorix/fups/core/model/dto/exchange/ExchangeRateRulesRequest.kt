/*
 * Request for exchange rate rules. Moshi skips both @Transient flags when writing JSON, so they
 * stay local, and each defaults to false.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeRateRulesRequest(
    @Transient val forCurrencyBuy: Boolean = false,
    @Transient val forCurrencySell: Boolean = false
) : BaseRequest()
