/*
 * Turns a list of loosely typed maps into Realm cache objects, each pairing a card wallet
 * assignment function string with its currencies, and stamps every currency with one caller-given
 * currency type.
 */
package com.cyvorix.fups.core.model.storage

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CardWalletAssigmentAndCurrencyCache(
    @PrimaryKey open var id: Long = 0,
    open var cardWalletAssigmentFunction: String = "",
    open var currencyList: RealmList<CurrenciesCache> = RealmList()
) : RealmObject() {

    companion object {
        fun fromMappedData(
            mappedDataList: List<Map<String, Any?>>,
            currencyType: String
        ): List<CardWalletAssigmentAndCurrencyCache> {
            return mappedDataList.map {
                // Each nested map becomes a CurrenciesCache whose currencyType is then overwritten
                // with the caller's value; a missing or non-list currencyList entry makes the cast
                // throw.
                val currencyCaches = (it["currencyList"] as List<Map<String, Any>>).map {
                    val currency = CurrenciesCache(it)
                    currency.currencyType = currencyType
                    currency
                }
                // The id is left at its default of 0, and a null function entry becomes the string
                // "null" through toString.
                CardWalletAssigmentAndCurrencyCache(
                    cardWalletAssigmentFunction = it["cardWalletAssigmentFunction"].toString(),
                    currencyList = RealmList<CurrenciesCache>().apply {
                        addAll(currencyCaches)
                    }
                )
            }
        }
    }
}
