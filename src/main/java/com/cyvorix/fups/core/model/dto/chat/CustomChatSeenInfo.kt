/*
 * Serializable record pairing a user name with a private Long date.
 */
package com.cyvorix.fups.core.model.dto.chat

import java.io.Serializable

class CustomChatSeenInfo(val userName: String, private val date: Long): Serializable
