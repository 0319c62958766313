/*
 * Groups recent failed login events with the last successful one. lastFailEventsText joins the
 * failed events' toString output one per line and is null when the list is null.
 */
package com.cyvorix.fups.core.model.dto.login

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginEventServiceResponse(
    val lastFailEventList: List<LoginEventResponse>? = null,
    val lastSuccessEvent: LoginEventResponse? = null
): ResponseBase() {
    fun getFirstFailEvent(): LoginEventResponse? = lastFailEventList?.getOrNull(0)

    val lastFailEventsText: String?
        get() = lastFailEventList?.joinToString("\n")
}
