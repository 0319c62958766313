/*
 * Holds one login event's device name and raw timestamp, parsing the timestamp with DateUtils once
 * at construction.
 */
package com.cyvorix.fups.core.model.dto.login

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import app.dateutil.DateUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginEventResponse(

    val deviceName: String? = null,
    val eventDateTime: String? = null,

) : ResponseBase() {
    @Transient
    private val eventDate = if (eventDateTime != null) DateUtils.parseDate(eventDateTime) else null

    /**
     * Shows the device name, or ".." when it is null, then the parsed date formatted back through
     * DateUtils.
     */
    override fun toString(): String = "${deviceName?:".."}, ${eventDate?.let { DateUtils.formatDate(it) }}"
}
