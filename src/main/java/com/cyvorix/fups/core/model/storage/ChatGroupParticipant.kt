/*
 * Realm-stored record of one contact's membership in a group, keyed by a random UUID string by
 * default, with join and leave times and admin, active and owner flags; the group is referenced by
 * its id string rather than by a link.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class ChatGroupParticipant(@PrimaryKey open var groupParticipantId: String = UUID.randomUUID().toString(),
                                open var contact: FupsContact? = null,
                                open var fupsGroupId: String = "",
                                open var joinTime: Long = 0,
                                open var leavingTime: Long = 0,
                                open var isAdmin: Boolean = false,
                                open var isActive: Boolean = false,
                                open var isOwner:Boolean = false
) : RealmObject() {
}
