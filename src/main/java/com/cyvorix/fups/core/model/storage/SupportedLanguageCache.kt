/*
 * Stores one supported language as a Realm row and turns it into the response given to callers.
 * Rows come from server maps with key, value and resourceValue entries, through either
 * fromMappedDataList or the map constructor, which fill the same three fields.
 */
package com.cyvorix.fups.core.model.storage

import app.dateutil.stripHashes
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SupportedLanguageCache() : RealmObject() {

    @PrimaryKey
    var languageId: Int =0
    var languageKey: String =""
    var languageValue: String =""
    var languageResourceValue: String =""

    constructor(
        languageId:Int = 0,
        languageKey:String = "",
        languageValue:String = "",
        languageResourceValue: String = ""
    ):this(){
        this.languageId = languageId
        this.languageKey = languageKey
        this.languageValue = languageValue
        this.languageResourceValue = languageResourceValue
    }

    companion object {
        fun fromMappedDataList(mappedDataList: List<Map<String, Any?>>): List<SupportedLanguageCache> {
            // A missing entry becomes the text "null", since toString is called on a nullable
            // value.
            return mappedDataList.map {mapped ->
                SupportedLanguageCache(
                    languageKey = mapped["key"].toString(),
                    languageValue = mapped["value"].toString(),
                    languageResourceValue = mapped["resourceValue"].toString()
                )
            }
        }
    }

    constructor(
        mappedData: Map<String, Any?>
    ) : this (
        languageKey = mappedData["key"].toString(),
        languageValue = mappedData["value"].toString(),
        languageResourceValue = mappedData["resourceValue"].toString()
    )

    /**
     * languageName comes from languageResourceValue after stripHashes, and languageValue is not
     * carried over.
     */
    fun toSupportedLanguageResponse(): SupportedLanguageResponse {
        return SupportedLanguageResponse(
            languageCode = this.languageKey,
            languageName = this.languageResourceValue.stripHashes()
        )
    }

}
