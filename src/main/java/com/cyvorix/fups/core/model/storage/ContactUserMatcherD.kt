/*
 * Checks whether a chat participant transaction belongs to the given contact by comparing its user
 * name with the contact's fups username.
 */
package com.cyvorix.fups.core.model.storage

internal class ContactUserMatcherD(
    private val contact: FupsContact
) : (ChatParticipantTransaction) -> Boolean {

    override fun invoke(transaction: ChatParticipantTransaction): Boolean {
        return isContactUser(transaction)
    }

    private fun isContactUser(transaction: ChatParticipantTransaction) =
        transaction.userName == contact.fupsUsername
}
