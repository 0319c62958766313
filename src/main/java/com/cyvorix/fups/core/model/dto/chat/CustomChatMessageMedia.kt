/*
 * Holds one media attachment of a chat message. Every constructor parameter has a default, so
 * Moshi's generated adapter can build it from JSON missing any field, and it is Serializable.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CustomChatMessageMedia(val chatMessageMediaId: String = "",
                             val mediaType: Int = 0,
                             val size: Int = 0,
                             val url: String = "",
                             val name: String = "",
                             val hash: String = "",
                             val fileFormat: String = "",
                             val longitude: Float = 0.0f,
                             val latitude: Float = 0.0f
) : Serializable
