/*
 * Request body carrying one card id, whose equality, hash and text form depend only on that id, so
 * two requests for the same card compare equal.
 */
package com.cyvorix.fups.core.model.dto

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardSensitiveDataRequest(val cardId: Long) : BaseRequest() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardSensitiveDataRequest) return false

        return cardId == other.cardId
    }

    override fun hashCode(): Int {
        return cardId.hashCode()
    }

    override fun toString(): String {
        return "CardSensitiveDataRequest(cardId=$cardId)"
    }
}
