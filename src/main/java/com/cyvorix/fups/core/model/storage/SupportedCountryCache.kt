/*
 * Realm-stored supported country that can be built from a loosely typed map and turned into the
 * in-memory SupportedCountryResponse. The map constructor feeds the primary constructor, and the
 * companion applies it to a whole list.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import app.dateutil.stripHashes

open class SupportedCountryCache(
    @PrimaryKey
    var countryId: Long = 0L,
    var alpha2: String = "",
    var countryNameResourceKey: String = "",
    var currency: Int = 0,
    var imageIndex: Int = 0,
    var callingCode: String = "",
    var isSupportedAtRegistration: Boolean = false
) : RealmObject() {

    constructor(mappedData: Map<String, Any?>) : this(
        mappedData["countryId"].toString().toDouble().toLong(),
        mappedData["alpha2"].toString(),
        mappedData["countryNameResourceKey"].toString(),
        mappedData["currency"].toString().toDouble().toInt(),
        mappedData["imageIndex"].toString().toDouble().toInt(),
        mappedData["callingCode"].toString(),
        mappedData["supportedAtRegistration"] as? Boolean ?: false
    )

    /**
     * The response gets the resource key after stripHashes, not the raw stored key.
     */
    fun toSupportedCountryResponse() =
        SupportedCountryResponse(
            countryId,
            alpha2,
            countryNameResourceKey.stripHashes(),
            currency,
            imageIndex,
            callingCode,
            isSupportedAtRegistration
        )

    companion object {
        // Preserves input order, and one bad entry throws for the whole list.
        fun fromMappedDataList(mappedDataList: List<Map<String, Any?>>) =
            mappedDataList.map { mappedData ->
                SupportedCountryCache(mappedData)
            }
    }
}
