/*
 * Serializable, immutable form of one currency's feature flags, with every flag defaulting to
 * false and the currency to an empty CurrencyResponse.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import java.io.Serializable

class SupportedCurrencyFeaturesResponse (
    val currency: CurrencyResponse = CurrencyResponse(),
    val supportedByVirtualWalletCreation: Boolean = false,
    val supportedByInvoicePayment: Boolean = false,
    val supportedByGamePayment: Boolean = false,
    val hasBuySellExchangeRateGraph: Boolean = false,
    val supportedByIbanTransfer: Boolean = false
)  : Serializable
