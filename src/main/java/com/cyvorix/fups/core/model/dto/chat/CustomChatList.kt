package com.cyvorix.fups.core.model.dto.chat

import app.dateutil.stripHashes
import com.cyvorix.fups.core.model.storage.ChatList
import com.cyvorix.fups.core.model.storage.DbManager
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class CustomChatList(
    val chatListId: String = "",
    val chatContact: CustomFupsContact? = null,
    val chatGroup: CustomChatGroup? = null,
    var groupId: String? = null,
    var lastMessage: CustomChatMessage? = null,
    var isGroup: Boolean = false,
    var chatLastMessageTime: Long? = null,
    val unseenMessageCount: Int = 0,
    val isArchived: Boolean = false,
    val youLeaveThisGroup: Boolean = false
) : Serializable {
    // this will be fups username list
    fun getParticipantNames(): List<String> {
        val participants = mutableListOf<String>()

        if (chatGroup != null)
            chatGroup.participants?.forEach {
                // Only contacts with a null or 0 personId and a non-empty fupsUsername are listed.
                if ((it.contact?.personId ?: 0L) == 0L && !it.contact?.fupsUsername.isNullOrEmpty())
                    participants.add(it.contact?.fupsUsername!!)
            }

        if ((chatContact?.personId ?: 0L) == 0L && !chatContact?.fupsUsername.isNullOrEmpty())
            participants.add(chatContact?.fupsUsername!!)

        return participants
    }

    fun getParticipants(): List<CustomFupsContact> {
        val participants = mutableListOf<CustomFupsContact>()

        // Group participants come first, then the direct contact. Null contacts are skipped, and
        // duplicates are not removed.
        chatGroup?.participants?.forEach {
            it.contact?.let { contact -> participants.add(contact) }
        }

        if (chatContact != null)
            participants.add(chatContact)

        return participants
    }

    fun getTitle(): String? {
        return if (isGroup) {
            // A null or empty title falls back to the "unknownGroupName" key after stripHashes.
            if (chatGroup?.title.isNullOrEmpty())
                "unknownGroupName".stripHashes()
            else
                chatGroup?.title
        } else chatContact?.getDisplayName()
    }

    /**
     * Returns true if this [CustomChatList] represents the chat corresponding to the provided
     * [groupId] (for groups) or [userName] (for direct chats).
     *
     * Matching rules:
     * - For groups (`isGroup == true`): matches when both are non-null and `groupId` equals the provided `groupId`.
     * - For direct chats (`isGroup == false`): matches when `userName` equals `chatContact?.fupsUsername`.
     *
     * @param groupId The group id to match when this chat is a group; can be null if not applicable.
     * @param userName The username to match when this chat is a direct contact; can be null if not applicable.
     * @return `true` if this chat corresponds to the provided identifiers; `false` otherwise.
     */
    fun matchesChat(groupId: String?, userName: String?): Boolean {
        // Groups match on this.groupId, not on chatGroup. A null argument never matches.
        return (isGroup && (groupId != null && this.groupId == groupId)) ||
                (!isGroup && (userName != null && chatContact?.fupsUsername == userName))
    }

    companion object {
        fun toCustomChatList(chatList: ChatList): CustomChatList {
            // Arguments are positional and must follow the constructor's parameter order.
            return CustomChatList(
                chatList.chatListId, chatList.chatContact?.let { CustomFupsContact.fromFupsContact(it) }, chatList.groupId?.let {
                    // An empty groupId gives no group. Otherwise the group is read from DbManager
                    // on every conversion.
                    if (!it.isNullOrEmpty())
                        DbManager.instance.findChatGroup(chatList.groupId!!)?.toCustomChatGroup()
                    else
                        null
                }, chatList.groupId, chatList.lastMessage?.toCustomChatMessage(), chatList.isGroup,
                chatList.chatLastMessageTime, chatList.unseenMessageCount, chatList.isArchived, chatList.youLeaveThisGroup
            )
        }
    }
}
