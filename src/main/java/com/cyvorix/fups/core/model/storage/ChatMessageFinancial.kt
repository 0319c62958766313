/*
 * Stores a financial chat message as a Realm object keyed by a random UUID string. fill copies a
 * CustomChatMesssageFinancial into it, rebuilds each completed, participant and waiting entry as a
 * ChatParticipantTransaction, and then derives isCompleted from completedCount.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.chat.CustomChatMesssageFinancial
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class ChatMessageFinancial(
    @PrimaryKey var chatMessageFinancialId: String = UUID.randomUUID().toString(),
    var remoteReferenceId: String = "",
    var chatFinancialType: Int = 0,
    var merchantName: String = "",
    var transactionCurrency: String = "",
    var totalPaidAmount: String = "",
    var approvedMessage: String = "",
    var participantPersons: RealmList<ChatParticipantTransaction> = RealmList(),
    var completedPersons: RealmList<ChatParticipantTransaction> = RealmList(),
    var waitingPersons: RealmList<ChatParticipantTransaction> = RealmList(),
    var rejectedPersons: RealmList<String> = RealmList(),
    var isCompleted: Boolean = false,
    var isCancelled: Boolean = false
) : RealmObject() {

    fun fill(customChatMesssageFinancial: CustomChatMesssageFinancial){

        remoteReferenceId = customChatMesssageFinancial.remoteReferenceId
        chatFinancialType = customChatMesssageFinancial.chatFinancialType
        merchantName = customChatMesssageFinancial.merchantName
        transactionCurrency = customChatMesssageFinancial.transactionCurrency
        totalPaidAmount = customChatMesssageFinancial.totalPaidAmount
        approvedMessage = customChatMesssageFinancial.approvedMessage
        // These lists are appended to and never cleared, so entries already held stay, and a
        // second fill adds the same entries again.
        completedPersons.addAll(customChatMesssageFinancial.completedPersons.map {
            ChatParticipantTransaction(it.transactionId, it.userName, it.amount)
        })
        participantPersons.addAll(customChatMesssageFinancial.participantPersons.map {
            ChatParticipantTransaction(it.transactionId, it.userName, it.amount)
        })
        waitingPersons.addAll(customChatMesssageFinancial.waitingPersons.map {
            ChatParticipantTransaction(it.transactionId, it.userName, it.amount)
        })
        // Rejected persons are copied as plain strings, unlike the other three lists.
        rejectedPersons.addAll(customChatMesssageFinancial.rejectedPersons)
        isCancelled = customChatMesssageFinancial.isCancelled
        // This must run after the lists are filled. For example, 3 participants with 2 completed
        // and 1 rejected gives a completedCount of 3, so 3 <= 3 marks it completed. An empty
        // participant list always does.
        isCompleted = participantPersons.size <= completedCount
    }

    /**
     * Rejected persons count as finished here too.
     */
    val completedCount: Int
        get() = completedPersons.size + rejectedPersons.size

}
