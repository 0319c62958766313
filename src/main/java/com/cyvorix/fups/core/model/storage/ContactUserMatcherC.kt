/*
 * Predicate over chat participant transactions, true only when the transaction's user name equals
 * the captured contact's fups username.
 */
package com.cyvorix.fups.core.model.storage

internal class ContactUserMatcherC(
    private val contact: FupsContact
) : (ChatParticipantTransaction) -> Boolean {

    override fun invoke(transaction: ChatParticipantTransaction): Boolean =
        detectContactUser(transaction)


    private fun detectContactUser(transaction: ChatParticipantTransaction) =
        transaction.userName == contact.fupsUsername
}
