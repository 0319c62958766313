/*
 * Realm row for one key-value setting. fromMappedData turns each map entry into one row, so keys
 * stay unique within a call, and a null value is stored as the text "null".
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SystemLocalSettingsCache() : RealmObject() {

    @PrimaryKey
    var settingKey: String = ""
    var settingValue: String = ""

    constructor(
        settingKey :String = "",
        settingValue: String = ""
    ) : this () {
        this.settingKey =settingKey
        this.settingValue =settingValue
    }

    companion object {
        fun fromMappedData(mappedData: Map<String, Any?>): List<SystemLocalSettingsCache> {
            return mappedData.map {  SystemLocalSettingsCache(it.key,it.value.toString()) }
        }
    }


}
