/*
 * Maps invoice category strings to constants and turns each into an icon-font glyph read from
 * string resources, so a category from a response can be drawn as an icon. Unknown categories fall
 * back to OTHER and its glyph.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

enum class InvoiceCategoryIconType(val value: String) {
    ELECTRIC("Electric"),
    WATER("Water"),
    NATURAL_GAS("NaturalGas"),
    MOBILE_PHONE("MobilePhone"),
    INTERNET("Internet"),
    ISTANBUL_KART("IstanbulKart"),
    DONATE("Donate"),
    GAME("Game"),
    OTHER("Other");

    val label: String
        get() {
            // The when is exhaustive with no else, so a new constant won't compile until it gets
            // its own glyph resource here.
            return when (this) {
                ELECTRIC -> ResourceHelper.getString(R.string.font_icon_invoice_electric)
                WATER -> ResourceHelper.getString(R.string.font_icon_invoice_water)
                NATURAL_GAS -> ResourceHelper.getString(R.string.font_icon_invoice_natural_gas)
                MOBILE_PHONE -> ResourceHelper.getString(R.string.font_icon_invoice_mobile_phone)
                INTERNET -> ResourceHelper.getString(R.string.font_icon_invoice_internet)
                ISTANBUL_KART -> ResourceHelper.getString(R.string.font_icon_invoice_istanbul_kart)
                DONATE -> ResourceHelper.getString(R.string.font_icon_invoice_donate)
                GAME -> ResourceHelper.getString(R.string.font_icon_invoice_game)
                OTHER -> ResourceHelper.getString(R.string.font_icon_invoice_other)
            }
        }

    companion object {
        /**
         * Null or unrecognized strings give OTHER.
         */
        fun fromValue(value: String?) =
            InvoiceCategoryIconType.values().firstOrNull { it.value == value } ?: OTHER
    }
}
