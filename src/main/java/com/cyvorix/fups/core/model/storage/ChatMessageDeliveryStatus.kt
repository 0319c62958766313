/*
 * Persistable Realm record of one user's read and received state for a chat message.
 * updateMessageStatus sets a flag and stamps it with the current time, and toCustomStatus copies
 * every field into a CustomChatMessageDeliveryStatus.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessageDeliveryStatus
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

open class ChatMessageDeliveryStatus(
    @PrimaryKey var statusId: String = UUID.randomUUID().toString().lowercase(),
    var userName: String = "",
    var chatMessageId: String? = "",
    var readTime: Long = 0,
    var receivedTime: Long = 0,
    var isRead: Boolean = false,
    var isReceived: Boolean = false
) : RealmObject() {

    /**
     * Builds a new DTO and copies all seven fields across one by one.
     */
    fun toCustomStatus(): CustomChatMessageDeliveryStatus {
        return CustomChatMessageDeliveryStatus().also {
            it.statusId = statusId
            it.chatMessageId = chatMessageId
            it.readTime = readTime
            it.receivedTime = receivedTime
            it.isRead = isRead
            it.isReceived = isReceived
            it.userName = userName
        }
    }

    /**
     * READ does not set isReceived, and repeating a status overwrites its time with the latest
     * call. Statuses other than READ and DELIVERED change nothing.
     */
    fun updateMessageStatus(messageStatus: ChatMessageStatus) {
        when (messageStatus) {
            ChatMessageStatus.READ -> {
                isRead = true
                readTime = Date().time
            }

            ChatMessageStatus.DELIVERED -> {
                isReceived = true
                receivedTime = Date().time
            }

            else -> {}
        }
    }
}
