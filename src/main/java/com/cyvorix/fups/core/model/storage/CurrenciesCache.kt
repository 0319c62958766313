/*
 * Realm cache row for a currency, filled from a key-value map and turned into a CurrencyResponse
 * of code and numeric value.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CurrenciesCache : RealmObject {
    constructor() {}
    @PrimaryKey
    var currencyId: Long = 0

    constructor(currencyId: Long = 0, numeric: Int = 0, code: String = "",
                currencyType: String = ""
    ) {
        this.currencyId = currencyId
        this.numeric = numeric
        this.code = code
        this.currencyType = currencyType
    }

    constructor(mappedData: Map<String, Any?>) {
        // The value is parsed as a Double and truncated, so "12.0" and "12.7" both give 12; a
        // missing key gives "null", which throws NumberFormatException.
        var item: Double = mappedData["numeric"].toString().toDouble()
        this.numeric = item.toInt()
        this.code = mappedData["code"].toString()
    }

    fun toCurrencyResponse(): CurrencyResponse {
        return CurrencyResponse(this.code, this.numeric)
    }

    companion object {
        /**
         * Converts each map in order; an empty list gives an empty list, and one bad entry throws
         * and stops the whole conversion.
         */
        fun fromMappedDataList(mappedDataList: List<Map<String, Any?>>): List<CurrenciesCache> {
            val currenciesDbItems: MutableList<CurrenciesCache> = mutableListOf()
            for (currency in mappedDataList) {
                val currenciesDbItem = CurrenciesCache(currency)
                currenciesDbItems.add(currenciesDbItem)
            }
            return currenciesDbItems
        }
    }

    var numeric: Int = 0
    var code: String = ""
    var currencyType: String = ""
}
