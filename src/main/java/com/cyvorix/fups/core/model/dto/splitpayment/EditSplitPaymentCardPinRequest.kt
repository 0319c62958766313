package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.virtual.CardId
import fm.c_2

/**
 * pin may be null, while cardId and splitPaymentId have no defaults.
 */
@c_2(generateAdapter = true)
data class EditSplitPaymentCardPinRequest(
    val cardId: CardId,
    val pin: String?,
    val splitPaymentId: Long
): BaseRequest()
