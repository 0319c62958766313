/*
 * Maps one supported-currency entry between a nested server map, a Realm-stored row and a
 * serializable response. Server data arrives as a list of maps. fromMappedDataList turns each map
 * into a row through the map constructor, which delegates to the field-by-field constructor.
 * Stored rows are read back through toSupportedCurrencyFeaturesResponse. The currency is kept
 * flattened as a code and a numeric value rather than as a nested object.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The empty primary constructor is what Realm uses to create instances, and the other constructors
 * all delegate to it before assigning fields.
 */
open class SupportedCurrencyFeaturesCache() : RealmObject() {

    /**
     * The map constructor never sets this key, so every row built from a map keeps id 0.
     */
    @PrimaryKey
    var id: Long = 0
    var currencyCode: String = ""
    var currencyNumeric: Int = 0
    var hasBuySellExchangeRateGraph: Boolean = false
    var supportedByGamePayment: Boolean = false
    var supportedByIbanTransfer: Boolean = false
    var supportedByInvoicePayment: Boolean = false
    var supportedByVirtualWalletCreation: Boolean = false

    constructor(
        id:Long = 0,
        supportedByVirtualWalletCreation: Boolean = false,
        supportedByInvoicePayment: Boolean = false,
        supportedByGamePayment: Boolean = false,
        hasBuySellExchangeRateGraph: Boolean = false,
        supportedByIbanTransfer: Boolean = false,
        currencyCode: String = "",
        currencyNumeric: Int = 0
    ) : this(){
        this.id = id
        this.supportedByVirtualWalletCreation = supportedByVirtualWalletCreation
        this.supportedByInvoicePayment = supportedByInvoicePayment
        this.supportedByGamePayment = supportedByGamePayment
        this.hasBuySellExchangeRateGraph = hasBuySellExchangeRateGraph
        this.supportedByIbanTransfer = supportedByIbanTransfer
        this.currencyCode = currencyCode
        this.currencyNumeric = currencyNumeric
    }

    companion object {
        fun fromMappedDataList(mappedDataList: List<Map<String, Any?>>): List<SupportedCurrencyFeaturesCache> {
            return mappedDataList.map {mapped ->
                SupportedCurrencyFeaturesCache(mapped)
            }
        }
    }

    /**
     * Reads currencyDTO twice, building one CurrencyResponse for code and another for numeric. The
     * casts throw when a key is missing or holds another type, so one malformed entry aborts the
     * whole list in fromMappedDataList.
     */
    constructor(
        mappedData: Map<String, Any?>
    ) : this (
        currencyCode = CurrencyResponse(mappedData = mappedData["currencyDTO"] as Map<String, Any>).code,
        currencyNumeric = CurrencyResponse(mappedData = mappedData["currencyDTO"] as Map<String, Any>).numeric,
        supportedByVirtualWalletCreation = mappedData["supportedByVirtualWalletCreation"] as Boolean,
        supportedByInvoicePayment = mappedData["supportedByInvoicePayment"] as Boolean,
        supportedByGamePayment = mappedData["supportedByGamePayment"] as Boolean,
        hasBuySellExchangeRateGraph = mappedData["hasBuySellExchangeRateGraph"] as Boolean,
        supportedByIbanTransfer = mappedData["supportedByIbanTransfer"] as Boolean

    )

    fun toSupportedCurrencyFeaturesResponse(): SupportedCurrencyFeaturesResponse {
        return SupportedCurrencyFeaturesResponse(
            currency = CurrencyResponse(
                code = currencyCode,
                numeric = currencyNumeric
            ),
            supportedByVirtualWalletCreation = supportedByVirtualWalletCreation,
            supportedByInvoicePayment = supportedByInvoicePayment,
            supportedByGamePayment = supportedByGamePayment,
            hasBuySellExchangeRateGraph = hasBuySellExchangeRateGraph,
            supportedByIbanTransfer = supportedByIbanTransfer
        )
    }

}
