/*
 * Serializable holder for a list of message strings, converted to JSON by its adapter.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
 class ChatDeletedMessagesInfo(val messages : List<String>): Serializable
