/*
 * Holds the card-creation quota counts and message texts, and derives usagePercent once at
 * construction; the adapter in this package does not write that transient field.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCardLimitResponse(
    val currentCardCount: Int,
    val maxCardCount: Int,
    val remainingCardCount: Int,
    val canCreateCard: Boolean,
    val infoMessageTitle: String,
    val infoMessage: String,
) : ResponseBase() {

    @Transient
    val usagePercent: Int = if (maxCardCount > 0) {
        // example: currentCardCount=5, maxCardCount=10 -> usagePercent=50
        ((currentCardCount.toFloat() / maxCardCount.toFloat()) * 100).toInt()
    } else {
        // A zero or negative maximum yields 0, which avoids dividing by zero.
        0
    }
}
