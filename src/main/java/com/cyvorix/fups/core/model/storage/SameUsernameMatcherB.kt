/*
 * Filter function that matches chat participant transactions whose user name is exactly the
 * username supplied to the constructor.
 */
package com.cyvorix.fups.core.model.storage

internal class SameUsernameMatcherB(
    private val username: String
) : (ChatParticipantTransaction) -> Boolean {

    override fun invoke(transaction: ChatParticipantTransaction): Boolean = sameUsername(transaction)

    private fun sameUsername(transaction: ChatParticipantTransaction) = transaction.userName == username
}
