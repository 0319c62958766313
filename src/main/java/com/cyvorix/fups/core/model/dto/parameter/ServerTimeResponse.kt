package com.cyvorix.fups.core.model.dto.parameter

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import app.dateutil.DateUtils
import fm.c_2
import java.util.Date

@c_2(generateAdapter = true)
class ServerTimeResponse(
    val serverTimeUTC: String
) : ResponseBase() {

    // Parsed server time shifted by three hours
    fun getServerTime(): Date? {
        // Gives null without shifting when DateUtils.parse returns null.
        return DateUtils.parse(serverTimeUTC)?.let {
            DateUtils.plusHours(it,3)
        }
    }
}
