/*
 * Response with a nullable rate and a required id, where the JSON key id fills the Kotlin property
 * requestId.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ExchangeRateBuySellResponse(
    val convertRate: BigDecimal?,
    @Json(name = "id")
    val requestId: Long,
) : ResponseBase()
