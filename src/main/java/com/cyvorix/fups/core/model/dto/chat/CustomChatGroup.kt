/*
 * Converts a stored ChatGroup into a serializable group object and builds a comma-separated line
 * of participant names. map keeps only active participants, puts the session user first and maps
 * each one to CustomChatGroupParticipant. joinParticipantNames repeats the reordering on its own
 * copy before asking each participant for its display name.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.model.storage.ChatGroup
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

/**
 * Moshi reads and writes this class through CustomChatGroupJsonAdapter; every constructor
 * parameter has a default, so fields missing from JSON can fall back to it.
 */
@JsonClass(generateAdapter = true)
class CustomChatGroup(
        var groupId : String = "",
        var groupImage : String?= "",
        var participants : List<CustomChatGroupParticipant>? = null,
        var title : String = "",
        var createTime : Long = Date().time,
        var ownerUserName : String = "",
        var slientEndTime : Long = 0,
) : Serializable
{
    companion object {
        fun map(group: ChatGroup) : CustomChatGroup{
            val customGroup = CustomChatGroup()
            customGroup.groupId = group.groupId
            customGroup.groupImage = group.groupImage

            val participants = group.participants?.filter { n -> n.isActive}?.toMutableList()

            //move current user to zeroth index
            var foundIndex : Int = participants?.indexOfFirst { n -> n.contact?.fupsUsername == AppSession.instance.userName} ?: -1

            // foundIndex stays -1 when the participant list is null or the session user is not in
            // it, and the order is then left unchanged. Example: [A, me, B] gives index 1, then
            // [me, A, B], with the others keeping their relative order.
            if(foundIndex > -1) {
                val meUser = participants!!.removeAt(index = foundIndex)
                participants!!.add(0, meUser)
            }
            customGroup.participants = participants?.map { n -> CustomChatGroupParticipant.map(n) }
            customGroup.title = group.title
            customGroup.createTime = group.createTime
            customGroup.slientEndTime = group.slientEndTime
            customGroup.ownerUserName = group.ownerUserName

            return customGroup
        }

    }

    // Returns null when participants is null, and entries whose display name is null are dropped.
    // Example: [A, me, B] yields the session user's label first, then A's and B's first names,
    // joined by ", ".
    fun joinParticipantNames() : String? {
        var participants = this.participants?.toMutableList()

        var foundIndex : Int = this.participants?.indexOfFirst { n -> n.contact?.fupsUsername == AppSession.instance.userName} ?: -1
        //move me to the 0th index
        if(foundIndex > -1 && participants != null) {
            participants.add(0, participants.removeAt(index = foundIndex))
        }
        //since the name of current app user will be shown as "You",
        //it's not showing My own name but that of others.
        return participants?.mapNotNull { n -> n.getDisplayName() }?.joinToString(", ")
    }

}
