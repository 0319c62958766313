/*
 * Serializable server reply describing a virtual card's limit order; its JSON adapter requires
 * every field except orderUserFriendlyDesc.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VirtualCardLimitOrderResponse(
    val cardId: com.cyvorix.fups.core.model.dto.card.CardId,
    val cardLimitOrderInterval: String,
    val certainDayList: List<Int>,
    val limit: BigDecimal,
    val orderUserFriendlyDesc: String?,
    val resetLimitEndOfEachCertainDay: Boolean,
    val virtualCardLimitOrderId: Long,
) : Serializable
