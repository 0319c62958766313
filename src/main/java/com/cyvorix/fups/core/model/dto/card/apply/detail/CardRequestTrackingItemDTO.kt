/*
 * One tracking step of a card request, usable with Moshi and Java serialization.
 */
package com.cyvorix.fups.core.model.dto.card.apply.detail

import app.dateutil.DateUtils
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CardRequestTrackingItemDTO(

    val cardRequestStepName: String?,
    val eventDate: String?,
    val eventTime: String?,
    val isCompleted: Boolean?,
    val isCurrentStatus: Boolean?

) : Serializable {

    /**
     * Computed once at construction from date and time joined by a space; transient, so Java
     * deserialization leaves it null.
     */
    @Transient
    val eventDateTime: String? = DateUtils.parse("${eventDate ?: ""} ${eventTime ?: ""}")
        ?.let { DateUtils.format(it) }

}
