/*
 * Models a chat message in the form the chat screens use, normally built from a stored ChatMessage
 * by fromDb. fromDb copies the stored fields and looks up the group through DbManager. For the
 * user's own messages it also loads the delivery statuses. It converts the parent message
 * recursively, then calls resolveInfoMessage to turn an info template into text. The delivery and
 * read getters prefer the per-user messageDeliveryStatus entries and fall back to
 * deliveredUserList and seenUserList when that list is empty. Several getters read the current
 * user from AppSession, so the session must be set before they run.
 */
package com.cyvorix.fups.core.model.dto.chat

import app.dateutil.capitalizeFirstChar
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ChatFinancialType
import com.cyvorix.fups.core.enums.ChatMessageType
import com.cyvorix.fups.core.model.storage.ChatMessage
import com.cyvorix.fups.core.model.storage.DbManager
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

/**
 * Every field is mutable and has a default, so fromDb can create an empty instance and fill it
 * field by field; createTime defaults to the clock time at construction.
 */
@JsonClass(generateAdapter = true)
class CustomChatMessage(var chatMessageId: String = "",
                        var isFromMe: Boolean = false,
                        var isActive: Boolean = false,
                        var isDeleted: Boolean = false,
                        var isFailed: Boolean = false,
                        var recipientContact: CustomFupsContact? = null,
                        var recipientGroup: CustomChatGroup? = null,
                        var groupId: String? = null,
                        var messageType: Int = 0,
                        var messageData: String = "",
                        var infoMessageKey: String? = null,
                        var infoMessageParameters: List<String> = emptyList(),
                        var mediaData: CustomChatMessageMedia? = null,
                        var financialData: CustomChatMesssageFinancial? = null,
                        var parentMessage: CustomChatMessage? = null,
                        var isStarred: Boolean = false,
                        var isGroupMessage: Boolean = false,
                        var createTime: Long = Date().time,
                        var serverTime: Long = 0,
                        var receiptDeviceTime: Long= 0,
                        var readDeviceTime: Long = 0,
                        var toUser: String = "",
                        var fromUser: String = "",
                        var isForward: Boolean = false,
                        var messageDeliveryStatus: List<CustomChatMessageDeliveryStatus> = arrayListOf(),
                        var seenUserList: List<CustomChatSeenInfo> = arrayListOf(),
                        var deliveredUserList: List<CustomChatSeenInfo> = arrayListOf()): Serializable {

    // The id and the financial block under the names the chat screens read them by.
    val messageId: String get() = chatMessageId
    val financial: CustomChatMesssageFinancial? get() = financialData


    // Unresolved info message; resolveInfoMessage() fills the parameters into it
    var infoTemplate = ""
    // Acts only on INFO messages and starts again from infoTemplate on each call, so a repeated
    // call does not work on already filled text. Each parameter is substituted in turn, and
    // messageData is updated after every step. With no parameters, infoMessageKey becomes the
    // template and messageData is left as it was.
    fun resolveInfoMessage() {
        if (messageType == ChatMessageType.INFO.value) {
            infoMessageKey = infoTemplate
            for (infoParam in infoMessageParameters) {
                val contact = DbManager.getInstance().findContactByUsername(infoParam)
                // A username with no stored contact is shown as the raw parameter passed through
                // capitalizeFirstChar.
                val userNameParam = contact?.fupsUserFullName ?: infoParam.capitalizeFirstChar()
                // Each pass works on the result of the previous pass, so parameters are applied in
                // list order.
                infoMessageKey = infoMessageKey?.fillPlaceholder1(userNameParam)
                messageData = infoMessageKey ?: messageData
            }
        }
    }

    // When per-user statuses exist, this is true only if the current user's entry is marked
    // received, and a missing entry gives false. Otherwise, appearing in seenUserList counts as
    // received.
    val isReceivedByMe: Boolean get() {
        if (messageDeliveryStatus.isNotEmpty()) {
            return messageDeliveryStatus.find { it.userName == AppSession.getInstance().userName }?.isReceived ?:false
        } else {
            return seenUserList.find { it.userName == AppSession.getInstance().userName } != null
        }
    }


    // An empty status list skips the first branch; it is not treated as delivered to all. With
    // statuses, every entry must be received. Direct messages need at least one delivered entry.
    val isDeliveredToAll: Boolean get() {
        if (messageDeliveryStatus.isNotEmpty()) {
            for (status in messageDeliveryStatus) {
                if (!status.isReceived) return false
            }
            return true
        } else if (isGroupMessage) {
            // Participants minus one must equal the delivered count exactly, so 4 participants
            // need exactly 3 entries. A missing group or participant list gives 1 - 1 = 0.
            val numParticipantsExceptMe = (recipientGroup?.participants?.size ?: 1) -1
            if (numParticipantsExceptMe == deliveredUserList.size) {
                return true
            }
            return false
        } else {
           return deliveredUserList.size > 0
        }
    }

    // A missing financial block or an unlisted type value yields an empty string.
    val financialTitle: String get() {
        val financialTypeInt = financialData?.chatFinancialType ?: null
        return when (financialTypeInt) {
            ChatFinancialType.ASK_FOR_MONEY.getValue() -> "ZenveNexTitle".stripHashes()
            ChatFinancialType.SPLIT_PAYMENT.getValue()-> "splitPaymentTitle".stripHashes()
            ChatFinancialType.SHARING.getValue() -> "shareAccountHeader".stripHashes()
            ChatFinancialType.SEND_MONEY.getValue() -> "sendMoneyTitle".stripHashes()
            else -> ""
        }
    }
    // Uses the same fallback order as isDeliveredToAll, but the group case compares with <=, so
    // with 4 participants, 3 or more seen entries count as read by all.
    val isReadByAll: Boolean get() {
        if (messageDeliveryStatus.isNotEmpty()) {
            for (status in messageDeliveryStatus) {
                if (!status.isRead) return false
            }
            return true
        } else if (isGroupMessage) {
            val numParticipantsExceptMe = (recipientGroup?.participants?.size ?: 1) -1
            if (numParticipantsExceptMe <= seenUserList.size) {
               return true
            }
            return false
        } else {
           return seenUserList.size > 0
        }
    }


    // A parent sent by the current user shows the stripped "You" key, and another sender shows the
    // stored contact's full name. No parent, or a sender with no stored contact, gives an empty
    // string.
    val parentSenderName: String? get() {
        parentMessage?.fromUser?.let { fromUser ->
           if(fromUser == AppSession.getInstance().userName) {
                 return "You".stripHashes()
            }
            DbManager.getInstance().findContactByUsername(fromUser)?.let { return it.fupsUserFullName }
        }
        return ""
    }

    // A group gives one username per participant, with an empty string for a participant without a
    // contact. A direct chat gives the current user, then the recipient. With neither set, the
    // list is empty.
    fun getParticipantNames() : List<String> {
        if (isGroupMessage) {
            return recipientGroup?.participants?.map { it ->
                it.contact?.fupsUsername ?: ""
            } ?: emptyList()
        }
      return  recipientContact?.let { listOf(AppSession.getInstance().userName, it.fupsUsername ?: "") } ?: emptyList()
    }

    // Adds the session's lastUpdateTime to createTime.
    val adjustedCreateTime: Long
        get() = createTime + AppSession.getInstance().lastUpdateTime

    // For the user's own messages this is the recipient; for received ones it is the sender.
    val peerUser: String
    get() {
        return if (isFromMe) toUser else fromUser
    }

    val isInfoMessage: Boolean
        get() = messageType == ChatMessageType.INFO.value


    companion object Factory{
        /**
         * isActive is not copied and mediaData is set to null, so both keep their default empty
         * state after conversion.
         */
        fun fromDb (chatMessageDb: ChatMessage) : CustomChatMessage{
            val customMsg = CustomChatMessage()
            customMsg.chatMessageId = chatMessageDb.chatMessageId
            customMsg.isFromMe =chatMessageDb.isFromMe
            customMsg.isDeleted =chatMessageDb.isDeleted
            customMsg.isFailed =chatMessageDb.isFailed
            customMsg.recipientContact =chatMessageDb.recipientContact?.let { CustomFupsContact.fromFupsContact(it) }
            // The group is looked up only for a non-empty groupId. If DbManager has no such group,
            // recipientGroup stays null while groupId is still copied.
            customMsg.recipientGroup = if (!chatMessageDb.groupId.isNullOrEmpty()) DbManager.getInstance().
                findChatGroup(chatMessageDb.groupId!!)?.toCustomChatGroup() else null
            customMsg.groupId = chatMessageDb.groupId

            customMsg.messageType =chatMessageDb.messageType
            customMsg.messageData =chatMessageDb.messageData
            customMsg.mediaData = null
            customMsg.isForward =chatMessageDb.isForward
            customMsg.financialData =chatMessageDb.financialData?.let { CustomChatMesssageFinancial.fromFinancial(it) }
            // This recurses through the whole parent chain, and each level makes its own database
            // lookups.
            customMsg.parentMessage =chatMessageDb.parentMessage?.let { fromDb(it) }
            customMsg.isStarred =chatMessageDb.isStarred
            customMsg.isGroupMessage =chatMessageDb.isGroupMessage
            customMsg.createTime =chatMessageDb.createTime
            customMsg.serverTime =chatMessageDb.serverTime
            customMsg.receiptDeviceTime =chatMessageDb.receiptDeviceTime
            customMsg.readDeviceTime =chatMessageDb.readDeviceTime
            customMsg.toUser = chatMessageDb.toUser ?: ""
            customMsg.fromUser = chatMessageDb.fromUser ?: ""

            customMsg.seenUserList = chatMessageDb.seenUserList.map { CustomChatSeenInfo(it.userName, it.date) }
            customMsg.deliveredUserList = chatMessageDb.deliveredUserList.map { CustomChatSeenInfo(it.userName, it.date) }

            // Statuses are loaded only for the user's own messages. For received messages the list
            // stays empty, so the status getters use the seen and delivered lists.
            if (customMsg.isFromMe) {
                customMsg.messageDeliveryStatus = DbManager.getInstance().findDeliveryStatuses(messageId = chatMessageDb.chatMessageId).map { it.toCustomStatus()}
            }
            customMsg.infoMessageKey = chatMessageDb.infoMessageKey
            // The raw key must be saved as the template before resolveInfoMessage runs, because
            // that call overwrites infoMessageKey with filled text.
            customMsg.infoTemplate = chatMessageDb.infoMessageKey ?: ""
            // toList gives the DTO its own list, separate from the stored collection.
            customMsg.infoMessageParameters = chatMessageDb.infoMessageParameters.toList()
            customMsg.resolveInfoMessage()
            return customMsg
        }
    }
}
