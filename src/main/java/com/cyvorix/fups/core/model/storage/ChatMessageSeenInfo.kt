/*
 * A Realm record pairing a userName with a Long date, keyed by a lowercased random UUID string.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Locale
import java.util.UUID

open class ChatMessageSeenInfo(
    @PrimaryKey var seenInfoId: String = UUID.randomUUID().toString().lowercase(Locale.ROOT),
    var userName: String = "",
    var date: Long = 0
) : RealmObject()
