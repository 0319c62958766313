/*
 * Holds one contact's ID, name and phone strings. It derives first and last names by splitting the
 * full name on single spaces, and treats two contacts as equal when all four constructor strings
 * match.
 */
package app.contacts

import com.cyvorix.fups.core.util.CommonUtils

class ContactItem(
    val contactId: String,
    val fullName: String,
    val phoneNumber: String,
    val formattedPhoneNumber: String
) {
    /**
     * Drawn once per instance and left out of equals, hashCode and toString, so two equal contacts
     * can still carry different colors.
     */
    val colorIndex: Int = CommonUtils.randomCircleColor()

    /**
     * For "Ana Maria Lopez", firstName is "Ana" and lastName is "Maria Lopez". An empty fullName
     * gives "" for both, and a leading space makes firstName "".
     */
    val firstName: String
        get() = fullName.split(" ").firstOrNull() ?: ""

    val lastName: String
        get() = fullName.split(" ").drop(1).joinToString(" ")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactItem) return false
        if (contactId != other.contactId) return false
        if (fullName != other.fullName) return false
        if (phoneNumber != other.phoneNumber) return false
        return formattedPhoneNumber == other.formattedPhoneNumber
    }

    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + formattedPhoneNumber.hashCode()
        return result
    }

    override fun toString() = "ContactItem(contactId=$contactId, fullName=$fullName, phoneNumber=$phoneNumber, formattedPhoneNumber=$formattedPhoneNumber)"
}
