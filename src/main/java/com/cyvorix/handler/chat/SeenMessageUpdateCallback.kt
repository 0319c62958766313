/*
 * After a message's status is stored, puts the updated message into the chat controller's DTO with
 * the same message id; if no DTO matches, the list is left unchanged.
 */
package com.cyvorix.handler.chat

import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.model.chat.ChatMessageDto

internal class SeenMessageUpdateCallback(private val handler: ChatHandler,private val message: CustomChatMessage): (CustomChatMessage) -> Unit {
    override fun invoke(updatedChatMessage: CustomChatMessage) {
        val gcm = handler.controller.messageDtos.firstOrNull {
            (it as ChatMessageDto).messageId == message.messageId
        } as ChatMessageDto?
        gcm?.message = updatedChatMessage
    }
}
