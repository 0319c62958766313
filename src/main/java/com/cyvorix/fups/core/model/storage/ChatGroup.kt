/*
 * Realm-stored chat group whose primary key defaults to a fresh random UUID string, so each
 * constructed instance gets a distinct id unless one is passed in.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.chat.CustomChatGroup
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * participants starts as null rather than an empty list, so readers must handle both cases.
 */
open class ChatGroup(
        @PrimaryKey open var groupId: String = UUID.randomUUID().toString(),
        open var groupImage: String? = "",
        open var participants: RealmList<ChatGroupParticipant>? = null,
        open var title: String = "",
        open var createTime: Long = 0,
        open var ownerUserName: String = "",
        open var slientEndTime: Long = 0
) : RealmObject() {
        fun toCustomChatGroup(): CustomChatGroup {
                return CustomChatGroup.map(this)
        }
}
