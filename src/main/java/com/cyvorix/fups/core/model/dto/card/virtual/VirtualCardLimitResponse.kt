/*
 * Server response giving a virtual card's limit, its available and used amounts in the given
 * currency, and a limit order that may be null.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VirtualCardLimitResponse(
    val currency: CurrencyResponse,
    val limit: BigDecimal,
    val limitAvailable: BigDecimal,
    val limitUsed: BigDecimal,
    val virtualCardLimitOrder: VirtualCardLimitOrderResponse?,
) : ResponseBase()
