/*
 * Realm record keyed by personId, holding one small and one big image hash per person, with date
 * defaulting to creation time.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class ImageCache constructor(

        @PrimaryKey
        var personId: Long = 0,
        var smallImageHash: String = "",
        var bigImageHash: String = "",
        var date: Date = Date()

) : RealmObject() {

}
