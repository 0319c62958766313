/*
 * Stores text resources as Realm records, each tagged with a parameter group id and an oratory
 * string. The factory turns a flat map into one record per entry, keeping the map's iteration
 * order.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LanguageResourceCache(
    @PrimaryKey open var resourceId: Long = 0,
    open var parameterGroupId: Long = 0,
    open var resourceKey: String = "",
    open var resourceValue: String = "",
    open var oratory: String = "") : RealmObject() {

    companion object LanguageResourceCacheFactory {
        fun fromMap(mappedData: Map<String, Any?>, parameterGroupId: Long, oratory: String): List<LanguageResourceCache> {
            val list = ArrayList<LanguageResourceCache>(mappedData.size)
            // Each map entry becomes one record with id 0. The value goes through toString(), so 5
            // is stored as "5" and a null value as the text "null".
            mappedData.forEach {
                list.add(
                        LanguageResourceCache(
                                0,
                                parameterGroupId,
                                it.key,
                                it.value.toString(),
                                oratory
                        )
                )
            }

            return list
        }
    }
}
