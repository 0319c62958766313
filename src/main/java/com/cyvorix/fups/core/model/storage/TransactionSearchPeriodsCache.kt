/*
 * Realm-stored search period entry keyed by its period text; the companion factory turns a list of
 * loosely typed maps into entries through the map constructor.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TransactionSearchPeriodsCache(
    @PrimaryKey open var transactionSearchPeriod: String = "",

    open var resourceKey: String = "",
    open var order: Int = 0,
    open var isDefault: Boolean = false

) : RealmObject() {

    /**
     * Order is read through its text and a Double, so 2, 2.0 or "2" all become 2; isDefault must
     * already be a Boolean or the cast throws.
     */
    constructor(mappedData: Map<String, Any?>) : this(
        transactionSearchPeriod = mappedData["transactionSearchPeriod"].toString(),
        resourceKey = mappedData["resourceKey"].toString(),
        order = mappedData["order"].toString().toDouble().toInt(),
        isDefault = mappedData["isDefault"] as Boolean

    )

    companion object TransactionSearchPeriodsCacheFactory {

        fun fromMappedDataList(mappedDataList: List<Map<String, Any?>>) =
            mappedDataList.map {
                TransactionSearchPeriodsCache(
                    mappedData = it
                )
            }
    }

}
