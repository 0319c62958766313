/*
 * Holds one group member's data in serializable form, copied from a stored ChatGroupParticipant by
 * map, and supplies the name that CustomChatGroup shows for that member.
 */
package com.cyvorix.fups.core.model.dto.chat

import app.dateutil.stripHashes
import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.storage.ChatGroupParticipant
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CustomChatGroupParticipant(
        var groupParticipantId : String= "",
        var contact : CustomFupsContact? = null,
        var fupsGroupId : String = "",
        var joinTime : Long = 0,
        var leavingTime : Long = 0,
        var isAdmin: Boolean = false,
        var isActive: Boolean = false,
        var isOwner : Boolean = false,
) : Serializable {
    companion object {
        fun map(group: ChatGroupParticipant) : CustomChatGroupParticipant{
            val customParticipant = CustomChatGroupParticipant()
            customParticipant.groupParticipantId = group.groupParticipantId
            // A missing stored contact stays null rather than being replaced by an empty contact.
            customParticipant.contact = group.contact?.let { CustomFupsContact.fromFupsContact(it) }
            customParticipant.fupsGroupId = group.fupsGroupId
            customParticipant.joinTime = group.joinTime
            customParticipant.leavingTime = group.leavingTime
            customParticipant.isAdmin = group.isAdmin
            customParticipant.isActive = group.isActive
            customParticipant.isOwner = group.isOwner

            return customParticipant
        }

    }

    /**
     * Compares the contact's username with the session user to return the own-user label.
     * Otherwise it returns the contact's display first name, or null when there is no contact, and
     * joinParticipantNames drops such nulls.
     */
    fun getDisplayName(): String? {
        return if (contact?.fupsUsername == AppSession.instance.userName) "You".stripHashes() else contact?.getDisplayFirstName()
    }


}
