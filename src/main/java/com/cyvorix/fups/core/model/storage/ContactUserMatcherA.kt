/*
 * Predicate that is true when a chat participant transaction's user name equals the fups username
 * of the held contact.
 */
package com.cyvorix.fups.core.model.storage

internal class ContactUserMatcherA(
    private val contact: FupsContact
) : (ChatParticipantTransaction) -> Boolean {

    override fun invoke(transaction: ChatParticipantTransaction): Boolean =
        isContactUser(transaction)

    private fun isContactUser(transaction: ChatParticipantTransaction) =
        transaction.userName == contact.fupsUsername
}
