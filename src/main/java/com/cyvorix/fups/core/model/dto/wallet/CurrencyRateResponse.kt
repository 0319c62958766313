/*
 * Holds one currency rate record read from JSON. Every property is nullable and defaults to null,
 * so any key may be absent.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CurrencyRateResponse(
    val buyCurrencyCode: String? = null,
    val buyRate: BigDecimal? = null,
    val sellCurrencyCode: String? = null,
    val sellRate: BigDecimal? = null,
    val currency: CurrencyResponse? = null,
    val date: String? = null,
    var time: Float? = null,
)
