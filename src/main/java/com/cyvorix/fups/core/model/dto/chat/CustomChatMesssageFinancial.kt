/*
 * Holds a chat message's financial details as a mutable, Serializable object, with a Moshi adapter
 * generated for it. Every property has a default, so the no-argument constructor gives a random
 * UUID id, empty strings, type zero, empty lists and not cancelled. The Factory companion builds
 * one from a stored ChatMessageFinancial, converting each participant entry with
 * CustomChatParticipantTransaction.from.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.cyvorix.fups.core.model.storage.ChatMessageFinancial
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.UUID

@JsonClass(generateAdapter = true)
class CustomChatMesssageFinancial(
    var chatMessageFinancialId: String = UUID.randomUUID().toString(),
    var remoteReferenceId: String = "",
    var chatFinancialType: Int = 0,
    var merchantName: String = "",
    var transactionCurrency: String = "",
    var totalPaidAmount: String = "",
    var approvedMessage: String = "",
    var completedPersons: List<CustomChatParticipantTransaction> = mutableListOf(),
    var waitingPersons: List<CustomChatParticipantTransaction> = mutableListOf(),
    var rejectedPersons: List<String> = mutableListOf(),
    var participantPersons: List<CustomChatParticipantTransaction> = mutableListOf(),
    var isCancelled: Boolean = false,
) : Serializable {
    companion object Factory {
        /**
         * chatMessageFinancialId is never set from the argument, so each call produces a new
         * random id even for the same stored record.
         */
        fun fromFinancial(financial: ChatMessageFinancial): CustomChatMesssageFinancial {
            return CustomChatMesssageFinancial().apply {
                remoteReferenceId = financial.remoteReferenceId
                chatFinancialType = financial.chatFinancialType
                merchantName = financial.merchantName
                transactionCurrency = financial.transactionCurrency
                totalPaidAmount = financial.totalPaidAmount
                approvedMessage = financial.approvedMessage

                participantPersons = financial.participantPersons.map {
                    CustomChatParticipantTransaction.from(it)
                }

                completedPersons = financial.completedPersons.map {
                    CustomChatParticipantTransaction.from(it)
                }

                waitingPersons = financial.waitingPersons.map {
                    CustomChatParticipantTransaction.from(it)
                }

                // rejectedPersons holds plain strings, so it is copied into a new list instead of
                // being mapped.
                rejectedPersons = financial.rejectedPersons.toMutableList()

                isCancelled = financial.isCancelled
            }
        }
    }
}
