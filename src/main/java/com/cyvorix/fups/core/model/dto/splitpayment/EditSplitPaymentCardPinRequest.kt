/*
 * Moshi-serializable request that carries a card id, an optional PIN and the id of the split
 * payment.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditSplitPaymentCardPinRequest(
    val cardId: CardId,
    val pin: String?,
    val splitPaymentId: Long
): BaseRequest()
