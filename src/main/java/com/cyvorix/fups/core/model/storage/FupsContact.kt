/*
 * Realm-stored record tying an app user to a phone-book contact, with chat status, unseen-message
 * count and display colour. The primary key defaults to a fresh random UUID, so each instance
 * built without an id gets its own key. The display name is worked out from the user session, the
 * contact name and the account name.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.UserSession
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class FupsContact constructor(

        @PrimaryKey
        var fupsContactId: String = UUID.randomUUID().toString(),
        var fupsUsername: String = "",
        var phoneContactId: String = "",
        var phoneNumberId: String = "",
        var personId: Long = 0,
        var phoneNumber: String = "",
        var contactName: String = "",
        var contactLastname: String = "",
        var fupsName: String = "",
        var fupsLastname: String = "",
        var phoneType: Int = 0,
        var companyName: String = "",
        var isAddedToChatContacts: Boolean = false,
        var profileStatusInfo: String = "",
        var lastStatusTime: Long = 0,
        var unseenMessageCount: Int = 0,
        var slientEndTime: Long = 0,
        var profileImage: String? = null,
        var color: Int = 0

) : RealmObject() {

    companion object {

    }

    // The signed-in user's own name wins, then the phone contact name, then the name on the account.
    val fupsUserFullName: String get() {
        // Comparing against the session's userName means the user's own entry shows the profile
        // name, even when a contact name is stored.
        return (if (fupsUsername == UserSession.getInstance().userName) {
            UserSession.getInstance().personInfo.fullName
        } else if (getContactFullName().trim().length > 0) {
            // A contact with both name parts empty yields "" after joining and trimming, so
            // control falls through to the account name.
            getContactFullName()
        } else if (getFupsFullName().trim().length > 0) {
            getFupsFullName()
        } else {
            ""
        }).trim()
    }

    /**
     * Joining with one space and then trimming drops the stray space when one part is blank, so
     * "Ann" plus "" gives "Ann".
     */
    fun getContactFullName(): String {
        return (contactName + " " + contactLastname).trim()
    }

    fun getFupsFullName(): String {
        return (fupsName + " " + fupsLastname).trim()
    }

}
