/*
 * Request to set a virtual card's limit: cardId and limit are required, while endDate and both id
 * fields default to null.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VirtualCardLimitRequest(
    val cardId: com.cyvorix.fups.core.model.dto.card.CardId,
    val limit: BigDecimal,
    val endDate: String? = null,
    val maxProvisionUniqueId: Long? = null,
    val virtualCardMerchantId: Long? = null,
) : BaseRequest()
