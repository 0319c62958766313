/*
 * Holds one user's received and read state for one chat message; CustomChatMessage loads these for
 * its delivery and read checks.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import io.realm.annotations.Index
import java.io.Serializable
import java.util.UUID

/**
 * Each instance gets a fresh lowercase random UUID as statusId unless one is passed in.
 */
@JsonClass(generateAdapter = true)
class CustomChatMessageDeliveryStatus(var statusId: String = UUID.randomUUID().toString().lowercase(),
                                      @Index var userName: String = "",
                                      @Index var chatMessageId: String? = "",
                                      var readTime: Long = 0,
                                      var receivedTime: Long = 0,
                                      var isRead: Boolean = false,
                                      var isReceived: Boolean = false): Serializable
