/*
 * Serializable local settings whose derived values are computed lazily on first access.
 */
package com.cyvorix.fups.core.model.storage

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import java.io.Serializable
import java.util.Locale

class SystemLocalSettingsResponse (
    val language: String,
    val oratoryId: Int,
    val clientSessionTimeout: Long,
    val serverSessionTimeout: Long,
    val localCurrencyNumeric: Int,
    val callCenterPhoneNumber: String?,
    val contactSyncPeriodInMinutes: Int,
    val smsSenderProviderName: String?,
    val setupCountryCode: String,
    val minimumObnoriaAge: Int
) :Serializable {

    /**
     * Splits on "-" and uses the first and last parts, so "en-US" gives language en and country
     * US, while "en" alone gives en and EN.
     */
    val locale: Locale by lazy {
        val splitLanguage = language.split("-")
        val lang = splitLanguage.first()
        val country = splitLanguage.last()
        Locale(lang, country)
    }

    /**
     * Throws on first access if no currency matches the numeric code, and setupCountry likewise
     * throws for an unknown alpha-2 code.
     */
    val localCurrency: CurrencyResponse by lazy {
        CurrencyResponse.findByNumeric(localCurrencyNumeric)!!
    }

    val setupCountry: SupportedCountryResponse by lazy {
        SupportedCountryResponse.findByAlpha2(setupCountryCode)!!
    }

}
