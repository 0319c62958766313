/*
 * Holds one merchant limit on a card, with its amounts, date strings and merchant details. The
 * JsonClass annotation has Moshi read and write it through
 * VirtualCardMerchantLimitResponseJsonAdapter.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.UserSession
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VirtualCardMerchantLimitResponse(
    val cardId: Long,
    val cardLimitId: Long,
    val currency: CurrencyResponse,
    val startDate: String,
    val endDate: String,
    val limit: BigDecimal,
    val limitAvailable: BigDecimal,
    val limitUsed: BigDecimal,
    val merchantName: String,
    val merchantUrl: String,
    val order: Int,
    val virtualCardMerchantId: Long
) : ResponseBase(){
    // The session's card this limit belongs to, or null if none matches.
    fun findCard() : CardResponse?{
        // Reads the session list at call time. If two cards share this cardId, the first one wins.
        return UserSession.instance.cards.firstOrNull { it.cardId == cardId }
    }
}
