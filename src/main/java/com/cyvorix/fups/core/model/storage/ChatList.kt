/*
 * Realm-stored chat list entry that points either at a contact or at a group id, with its last
 * message, unseen count and archive and leave flags. toCustomMessage turns it into the
 * CustomChatList DTO, resolving the group through DbManager rather than through a stored link.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import com.cyvorix.fups.core.model.dto.chat.CustomChatList
import com.cyvorix.fups.core.model.dto.chat.CustomChatMessage
import com.cyvorix.fups.core.model.dto.chat.CustomFupsContact
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class ChatList(@PrimaryKey open var chatListId: String = UUID.randomUUID().toString(),
                    open var chatContact: FupsContact? = null,
                    open var groupId: String? = null,
                    open var lastMessage: ChatMessage? = null,
                    open var isGroup: Boolean = false,

                    open var isActivated: Boolean = false,
                    open var chatLastMessageTime: Long = 0,
                    open var unseenMessageCount: Int = 0,
                    open var isArchived: Boolean = false,
                    open var youLeaveThisGroup: Boolean = false
) : RealmObject() {

        /**
         * Builds the DTO field by field, converting the contact and the last message only when
         * they are present; isActivated is not carried over.
         */
        fun toCustomMessage(): CustomChatList {
                return CustomChatList(
                        chatListId = chatListId,
                        chatContact = chatContact?.let { CustomFupsContact.fromFupsContact(it) },
                        chatGroup = groupId?.let {
                                // A null or empty groupId gives no chatGroup. Otherwise the group
                                // is looked up by id, and an id with no stored group also yields
                                // null.
                                if (!it.isEmpty()) {
                                        val dbManager = DbManager.getInstance()
                                        dbManager.findChatGroup(it)?.toCustomChatGroup()
                                } else null
                        },
                        groupId = groupId,
                        lastMessage = lastMessage?.toCustomChatMessage(),
                        isGroup = isGroup,
                        chatLastMessageTime = chatLastMessageTime,
                        unseenMessageCount = unseenMessageCount,
                        isArchived = isArchived,
                        youLeaveThisGroup = youLeaveThisGroup
                )
        }
}
