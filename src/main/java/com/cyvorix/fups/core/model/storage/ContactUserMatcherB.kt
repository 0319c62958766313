/*
 * Function object returning true when a transaction's user name equals the contact's fups
 * username; invoke only delegates to the private check.
 */
package com.cyvorix.fups.core.model.storage

internal class ContactUserMatcherB(private val contact: FupsContact) : (ChatParticipantTransaction) -> Boolean {

    private fun isContactUser(transaction: ChatParticipantTransaction) = transaction.userName == contact.fupsUsername

    override fun invoke(transaction: ChatParticipantTransaction) = isContactUser(transaction)
}
