/*
 * Realm record of an institution's name, EFT code and logo, which can be built from key-value
 * maps.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class InstitutionCache constructor(

        @PrimaryKey
        var institutionId: Long = 0,
        var institutionName: String = "",
        var institutionEftCode: String = "",
        var institutionLogo: String = ""

) : RealmObject() {

    companion object {
        /**
         * Builds one InstitutionCache per map, in list order; an empty list gives an empty list.
         */
        public fun fromMappedDataList(mappedDataList: List<Map<String, Any?>>): List<InstitutionCache> {
            return mappedDataList.map { element ->
                InstitutionCache(element)
            }
        }
    }

    /**
     * Sets institutionId to 0 and reads the three text fields by key; a missing or null value
     * becomes the text "null" through toString.
     */
    constructor(
            mappedData: Map<String, Any?>
    ) : this(
            0,
            mappedData["institutionName"].toString(),
            mappedData["institutionEftCode"].toString(),
            mappedData["institutionLogo"].toString()
    )
}
