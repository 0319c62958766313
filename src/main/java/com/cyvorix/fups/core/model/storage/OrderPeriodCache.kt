/*
 * Realm record for one order period option, and a map can build it directly.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class OrderPeriodCache(
    @PrimaryKey open var id: Long = 0,
    open var key: Double = 0.0,
    open var resourceKey: String = "",
    open var periodType: String = ""
) : RealmObject() {
    constructor(mappedData: Map<String, Any?>) : this(
        key = mappedData["key"].toString().toDouble(),
        resourceKey = mappedData["resourceKey"].toString()
    )
}
