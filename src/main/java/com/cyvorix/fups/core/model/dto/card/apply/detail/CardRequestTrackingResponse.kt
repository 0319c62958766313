/*
 * Card request tracking response: optional action strings plus a required list of tracking steps.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import com.cyvorix.fups.core.enums.CardDeliveryAction
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardRequestTrackingResponse(
    val cardRequestTrackingActions: List<String>?,
    val cardRequestTrackingItemDTOList: List<CardRequestTrackingItemDTO>
) : ResponseBase() {

    /**
     * Recomputed on each read from the first action; a null or empty list passes null to
     * fromValue.
     */
    val cardDeliveryAction: CardDeliveryAction
        get() = CardDeliveryAction.fromValue(cardRequestTrackingActions?.firstOrNull())

}
