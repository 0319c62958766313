/*
 * Request body pairing a CardId with an agreement-approved flag; as a plain class it has no
 * generated copy or componentN functions.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterCardToBKMExpressRequest(
    val cardId: CardId,
    val agreementApproved: Boolean,
) : BaseRequest()
