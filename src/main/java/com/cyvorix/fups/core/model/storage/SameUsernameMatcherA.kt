/*
 * Predicate true when a chat participant transaction's user name equals the username string given
 * at construction.
 */
package com.cyvorix.fups.core.model.storage

internal class SameUsernameMatcherA(
    private val username: String
) : (ChatParticipantTransaction) -> Boolean {

    override fun invoke(transaction: ChatParticipantTransaction): Boolean = isSameUsername(transaction)

    private fun isSameUsername(transaction: ChatParticipantTransaction) = transaction.userName == username
}
