/*
 * Flattens server data for wallets, where each map carries a currency and its wallet functions,
 * into one Realm row per function. The factory copies the currency code and numeric onto every
 * function row and tags each row with the shared-wallet flag given by the caller.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class WalletFunctionsCache(
    @PrimaryKey open var functionId: Long = 0,
    open var currencyNumeric: Int = 0,
    open var currencyCode: String = "",
    open var action: String = "",
    open var actionResourceKey: String = "",
    open var order: Long = 0,
    open var isSharedWallet: Boolean = false

) : RealmObject() {

    companion object WalletFunctionsCacheFactory {

        fun fromMappedDataList(
            mappedDataList: List<Map<String, Any?>>,
            isSharedWallet: Boolean
        ): List<WalletFunctionsCache> {
            val walletFuntionsList = mutableListOf<WalletFunctionsCache>()

            mappedDataList.forEach {
                // The cast is unchecked, so a missing or non-map currencyDTO throws and ends the
                // whole call.
                val currencyDto = it["currencyDTO"] as Map<String, Any>

                val currencyResponse = CurrencyResponse(currencyDto)

                // Entries of walletFunctions that are not maps are dropped; a missing list throws
                // on the cast.
                val functions = (it["walletFunctions"] as List<*>)
                    .filterIsInstance<Map<String, Any?>>()

                // Order passes through its text and a Double, so 4 or 4.0 both give 4L.
                functions.forEach { function ->

                    walletFuntionsList.add(
                        WalletFunctionsCache(
                            currencyCode = currencyResponse.code,
                            currencyNumeric = currencyResponse.numeric,
                            action = function["action"].toString(),
                            order = function["order"].toString().toDouble().toLong(),
                            actionResourceKey = function["actionResourceKey"].toString(),
                            isSharedWallet = isSharedWallet
                        )
                    )
                }
            }


            return walletFuntionsList
        }
    }

}
