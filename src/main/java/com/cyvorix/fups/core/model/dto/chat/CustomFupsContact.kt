/*
 * An immutable, serializable contact record that holds both a phone-address-book identity (name,
 * lastname, phone ids) and a chat account identity (fupsUsername, fupsName, fupsLastname). It is
 * built from the stored FupsContact by fromFupsContact and turned into a FupsMemberResponse by
 * toFupsMemberResponse. The name getters pick the phone-contact name first and fall back to the
 * chat name, yielding an empty string when neither is set. Moshi reads and writes it through the
 * generated adapter.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.dto.crm.FupsMemberResponse
import com.cyvorix.fups.core.model.dto.crm.PersonIdResponse
import com.cyvorix.fups.core.model.storage.FupsContact
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CustomFupsContact(
    val fupsContactId: String = "",
    val fupsUsername: String = "",
    val phoneContactId: String = "",
    val personId: Long? = null,
    val phoneNumberId: String = "",
    val phoneNumber: String = "",
    val name: String = "",
    val lastname: String = "",
    val fupsName: String = "",
    val fupsLastname: String = "",
    val phoneType: Int = 0,
    val companyName: String = "",
    val isAddedToChatContacts: Boolean = false,
    val profileStatusInfo: String = "",
    val lastStatusTime: Long = 0,
    val unseenMessageCount: Int = 0,
    val slientEndTime: Long = 0,
    val profileImage: String? = null,

    val color: Int = 0
) : Serializable {

    /**
     * Renames fields for the member response: lastname becomes surname and phoneNumber becomes
     * fullPhoneNumber. A null personId is sent as 0L inside PersonIdResponse, so "no person" and
     * person 0 look the same to the receiver.
     */
    fun toFupsMemberResponse() = FupsMemberResponse(
        name = name,
        surname = lastname,
        fullPhoneNumber = phoneNumber,
        username = fupsUsername,
        personId = PersonIdResponse(personId = personId ?: 0L)
    )

    companion object {
        // Copies each stored field one to one, except that contactName and contactLastname become
        // name and lastname.
        fun fromFupsContact(fupsContactDb: FupsContact): CustomFupsContact {
            val fupsContactId=fupsContactDb.fupsContactId
            val fupsUsername=fupsContactDb.fupsUsername
            val phoneContactIDb=fupsContactDb.phoneContactId
            val phoneNumberId=fupsContactDb.phoneNumberId
            val phoneNumber=fupsContactDb.phoneNumber
            val contactName=fupsContactDb.contactName
            val contactLastname=fupsContactDb.contactLastname
            val fupsName=fupsContactDb.fupsName
            val fupsLastname=fupsContactDb.fupsLastname
            val phoneType=fupsContactDb.phoneType
            val companyName=fupsContactDb.companyName
            val isAddedToChatContacts=fupsContactDb.isAddedToChatContacts
            val profileStatusInfo=fupsContactDb.profileStatusInfo
            val lastStatusTime=fupsContactDb.lastStatusTime
            val unseenMessageCount=fupsContactDb.unseenMessageCount
            val slientEndTime=fupsContactDb.slientEndTime
            val profileImage=fupsContactDb.profileImage
            val personId=fupsContactDb.personId
            val color=fupsContactDb.color

            // The arguments are positional and must follow the constructor's parameter order, with
            // personId fourth. Swapping two String arguments would still compile but would
            // silently move data between fields.
            return CustomFupsContact(
                fupsContactId, fupsUsername, phoneContactIDb, personId, phoneNumberId, phoneNumber,
                contactName, contactLastname, fupsName, fupsLastname, phoneType, companyName,
                isAddedToChatContacts, profileStatusInfo, lastStatusTime, unseenMessageCount, slientEndTime,
                profileImage, color
            )
        }
    }

    /**
     * The result depends only on name. A contact with an empty name and a set lastname yields "",
     * and name "Ana" with an empty lastname yields "Ana " with a trailing space.
     */
    fun getFullName(): String {
        return if (name.isNotEmpty())
            "$name $lastname"
        else
            ""
    }

    /**
     * Falls back to fupsName without checking it, so the result may still be empty.
     */
    fun getDisplayFirstName():String{
        return if (name.isNotEmpty())
            name
        else
            fupsName
    }

    /** As FupsContact's: the signed-in user's own name wins, then the display name. */
    val fupsUserFullName: String
        get() = if (fupsUsername == AppSession.instance.userName) AppSession.instance.personInfo.fullName else getDisplayName()

    fun getFupsFullName(): String {
        return if (fupsName.isNotEmpty())
            "$fupsName $fupsLastname"
        else
            ""
    }

    /**
     * Tries the phone-contact name first, then the chat name. For example, name "" with fupsName
     * "Kim" and fupsLastname "Lee" gives "Kim Lee". If both names are empty the result is "".
     */
    fun getDisplayName(): String {
        return if (getFullName().isNotEmpty())
            getFullName()
        else
            getFupsFullName()

    }

}
