/*
 * Request body for setting a virtual card's recurring limit order. It carries a display-only
 * currency that is excluded from JSON, plus the matching session card.
 */
package com.cyvorix.fups.core.model.dto.card.virtual

import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class VirtualCardLimitOrderRequest(
    val cardId: com.cyvorix.fups.core.model.dto.card.CardId,
    val cardLimitOrderInterval: String,
    val certainDayList: List<Int>,
    val limit: BigDecimal,
    val resetLimitEndOfEachCertainDay: Boolean,
    @Transient val currency: CurrencyResponse? = null,
) : BaseRequest() {
    /**
     * Looked up once, when the object is built, from the session's card list; it is null when no
     * card shares this cardId.
     */
    val card: CardResponse? = UserSession.instance.cards.firstOrNull { it.cardId == cardId.cardId }
}
