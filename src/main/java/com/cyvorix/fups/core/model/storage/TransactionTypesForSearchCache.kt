/*
 * Realm-stored search transaction type keyed by tmc, built from loosely typed maps; the factory
 * stamps every built entry with the type its caller passes in.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.enums.TransactionTypeForSearch
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TransactionTypesForSearchCache(
    @PrimaryKey open var tmc: String = "",
    open var resourceKey: String = "",
    open var order: Int = 0,
    open var type: Int = TransactionTypeForSearch.WALLET.value

) : RealmObject() {

    /**
     * The map never sets type, so it stays WALLET here until the factory overwrites it; order goes
     * through a Double, so 3.0 becomes 3.
     */
    constructor(mappedData: Map<String, Any?>) : this(
        tmc = mappedData["tmc"].toString(),
        resourceKey = mappedData["resourceKey"].toString(),
        order = mappedData["order"].toString().toDouble().toInt()
    )

    companion object TransactionTypesForSearchCacheFactory {

        fun fromMappedDataList(
            mappedDataList: List<Map<String, Any?>>,
            type: Int
        ) = mappedDataList.map {
            TransactionTypesForSearchCache(
                mappedData = it
            ).also { cache -> cache.type = type }
        }
    }

}
