/*
 * Holds one participant's transaction as three mutable strings and can be sent as JSON or by Java
 * serialization; an omitted transactionId gets a fresh random UUID.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.cyvorix.fups.core.model.storage.ChatParticipantTransaction
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.UUID

@JsonClass(generateAdapter = true)
class CustomChatParticipantTransaction(
        var transactionId: String = UUID.randomUUID().toString(),
        var userName: String = "",
        var amount: String = "") : Serializable {

    companion object {
        /**
         * Copies all three fields from a storage ChatParticipantTransaction, so the UUID made by
         * the default constructor is discarded.
         */
        fun from(transaction: ChatParticipantTransaction): CustomChatParticipantTransaction {
            val tempTransaction = CustomChatParticipantTransaction()
            tempTransaction.transactionId = transaction.transactionId
            tempTransaction.userName = transaction.userName
            tempTransaction.amount = transaction.amount
            return tempTransaction
        }

    }
}
