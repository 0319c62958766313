/*
 * Marks a message as READ for the current session user in the local database, passing a
 * SeenMessageUpdateCallback that receives the updated message for the chat list.
 */
package com.cyvorix.handler.chat

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.storage.DbManager

internal class SendSeenMessageAction(private val message: CustomChatMessage,  private val handler: ChatHandler): () -> Unit {
    override fun invoke() {
        DbManager.instance.updateMessageStatus(message.messageId,
            AppSession.instance.userName, ChatMessageStatus.READ, SeenMessageUpdateCallback(handler, message))
    }
}
