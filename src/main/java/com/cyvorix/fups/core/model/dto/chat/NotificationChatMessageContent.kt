/*
 * A serializable, Moshi-mapped pair of optional group id and user name, both defaulting to null.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class NotificationChatMessageContent constructor(
    val groupId: String? = null,
    val userName: String? = null
):Serializable
