/*
 * A Realm record for a chat message's media fields, keyed by a random UUID string, with every
 * field defaulting to zero or empty.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class ChatMessageMedia(
    @PrimaryKey var chatMessageMediaId: String = UUID.randomUUID().toString(),
    var mediaType: Int = 0,
    var size: Int = 0,
    var url: String = "" ,
    var name: String = "",
    var hash: String = "",
    var fileFormat: String = "",
    var longitude: Float = 0f,
    var latitude: Float = 0f
) : RealmObject()
