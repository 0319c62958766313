/*
 * Carries the server clock as a UTC string; getServerTime returns null whenever DateUtils.parse
 * yields null.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import app.dateutil.DateUtils
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class ServerTimeResponse(
    val serverTimeUTC: String
) : ResponseBase() {

    // Parsed server time shifted by three hours
    fun getServerTime(): Date? {
        return DateUtils.parse(serverTimeUTC)?.let {
            DateUtils.plusHours(it,3)
        }
    }
}
