/*
 * Persistable Realm record for one chat message, holding sender and recipient, group, type and
 * payload, linked media, financial and parent-message objects, timestamps, and per-user seen and
 * delivered lists. updateMessageStatus folds a ChatMessageStatus into this record, and
 * toCustomChatMessage passes the record to CustomChatMessage.fromDb for conversion.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.enums.ChatMessageStatus
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * Realm needs. Each new instance gets a fresh lowercase UUID key, status WAIT, and createTime set
 * to the current epoch milliseconds.
 */
open class ChatMessage(
    @PrimaryKey var chatMessageId: String = UUID.randomUUID().toString().lowercase(),
    var status: Int = ChatMessageStatus.WAIT.value,
    var isFromMe: Boolean = false,
    var isDeleted: Boolean = false,
    var isDeletedCompletely: Boolean = false,
    var isFailed: Boolean = false,

    var recipientContact: FupsContact? = null,
    var groupId: String? = null,
    var messageType: Int = 0,
    var messageData: String = "",

    var infoMessageKey: String? = null,
    var infoMessageParameters: RealmList<String> = RealmList(),

    var mediaData: ChatMessageMedia? = null,
    var financialData: ChatMessageFinancial? = null,
    var parentMessage: ChatMessage? = null,
    var isStarred: Boolean = false,
    var isGroupMessage: Boolean = false,
    var createTime: Long = Date().time,
    var serverTime: Long = 0,
    var receiptDeviceTime: Long = 0,
    var readDeviceTime: Long = 0,

    var toUser: String? = "",

    var fromUser: String? = "",

    var seenUserList: RealmList<ChatMessageSeenInfo> = RealmList(),

    var deliveredUserList: RealmList<ChatMessageSeenInfo> = RealmList(),

    var isForward: Boolean = false

) : RealmObject() {

    /**
     * Only SENT and WAIT write the numeric status. DELETED, DELETED_COMPLETELY and FAILED set
     * flags and leave status at its previous value, and any other status is ignored. On a managed
     * object, call this inside a Realm write transaction.
     */
    fun updateMessageStatus(messageStatus: ChatMessageStatus) {
        when (messageStatus) {
            ChatMessageStatus.SENT -> {
                status = messageStatus.value
            }

            ChatMessageStatus.DELETED -> {
                isDeleted = true
            }

            // isDeleted is set as well, so checks on isDeleted also match complete deletion.
            ChatMessageStatus.DELETED_COMPLETELY -> {
                isDeleted = true
                isDeletedCompletely = true
            }

            ChatMessageStatus.FAILED -> {
                isFailed = true
            }

            ChatMessageStatus.WAIT -> {
                status = messageStatus.value
            }

            else -> {}
        }
    }

    fun toCustomChatMessage() = CustomChatMessage.fromDb(this)
}
