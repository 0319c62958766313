/*
 * A Moshi-generated response wrapping the list of unread mobile notification actions the service
 * returns.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnreadMobileActionNotificationListResponse(
    val unreadMobileNotificationActionList: List<UnreadMobileActionNotificationResponse>
) : ResponseBase()
