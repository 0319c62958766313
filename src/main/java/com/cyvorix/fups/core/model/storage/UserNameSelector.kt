/*
 * Singleton function that maps a chat participant transaction to its user name as a CharSequence.
 */
package com.cyvorix.fups.core.model.storage

internal object UserNameSelector : (ChatParticipantTransaction) -> CharSequence {

    override fun invoke(transaction: ChatParticipantTransaction): CharSequence = userNameOf(transaction)

    private fun userNameOf(transaction: ChatParticipantTransaction) = transaction.userName
}
