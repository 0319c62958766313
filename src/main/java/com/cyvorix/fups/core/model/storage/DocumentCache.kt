/*
 * Realm object, one row per documentName, storing its hashCode and base64String text.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DocumentCache(
    @PrimaryKey
    var documentName: String = "",
    var hashCode: String = "",
    var base64String: String = ""
) : RealmObject()
