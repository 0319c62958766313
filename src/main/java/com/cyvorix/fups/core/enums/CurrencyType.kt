/*
 * Maps each supported currency to its alphabetic code, numeric code, display symbol and icon
 * resources. Each constant carries both codes. toResponse wraps the two codes in a
 * CurrencyResponse, and symbol passes the alphabetic code to symbolOf. Lookups by code or by
 * number return null when nothing matches, so callers must handle an unknown currency.
 */
package com.cyvorix.fups.core.enums

import android.graphics.drawable.Drawable
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse

// ISO 4217 currency codes, plus GAU for gold
enum class CurrencyType(val code: String, val numeric: Int) {
    GOLD("GAU", 1),
    POUND("GBP", 826),
    DOLLAR("USD", 840),
    TURKISH_LIRA("TRY", 949),
    EURO("EUR", 978);


    fun toResponse() = CurrencyResponse(code = code, numeric = numeric)

    val symbol
        get() = symbolOf(code)


    companion object {
        // Exact, case-sensitive match on the alphabetic code: "USD" gives DOLLAR, but "usd" gives
        // null.
        fun fromCode(code: String): CurrencyType? = when (code) {
            GOLD.code -> GOLD
            POUND.code -> POUND
            DOLLAR.code -> DOLLAR
            TURKISH_LIRA.code -> TURKISH_LIRA
            EURO.code -> EURO
            else -> null
        }

        fun fromNumeric(code: Int): CurrencyType? = when (code) {
            GOLD.numeric -> GOLD
            POUND.numeric -> POUND
            DOLLAR.numeric -> DOLLAR
            TURKISH_LIRA.numeric -> TURKISH_LIRA
            EURO.numeric -> EURO
            else -> null
        }


        // Only GAU, USD and EUR have a font icon; GBP and TRY fall through to null, the same as
        // unknown codes.
        fun getIconFont(currency: String): String? = when (currency) {
            GOLD.code -> ResourceHelper.getString(R.string.font_icon_gold_bar)
            DOLLAR.code -> ResourceHelper.getString(R.string.font_icon_dollar_alternative)
            EURO.code -> ResourceHelper.getString(R.string.font_icon_euro_alternative)
            else -> null
        }

        // Accepts null, which matches no branch and yields null; POUND and TURKISH_LIRA also get
        // no drawable.
        fun getIconDrawable(currency: String?): Drawable? = when (currency) {
            GOLD.code -> ResourceHelper.getDrawable(R.drawable.ic_wallet_bg_gold_icon)
            DOLLAR.code -> ResourceHelper.getDrawable(R.drawable.ic_wallet_bg_dolar_icon)
            EURO.code -> ResourceHelper.getDrawable(R.drawable.ic_wallet_bg_euro_icon)
            else -> null
        }


        // Gold has no sign, so its code GAU is shown; unknown codes give an empty string, so the
        // result is never null.
        fun symbolOf(code:String) = when(code){
            GOLD.code -> "GAU"
            POUND.code -> "\u00A3"
            DOLLAR.code -> "$"
            TURKISH_LIRA.code -> "\u20BA"
            EURO.code -> "\u20AC"
            else -> ""
        }
    }

}
