/*
 * Maps identity document type strings to constants and gives each a label localized by its wire
 * value.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.locale

enum class IdentityType(val value: String){
    NONE("None"),
    NEW_TURKISH_IDENTITY_CARD("NewTurkishIdentityCard"),
    OLD_TURKISH_IDENTITY_CARD("OldTurkishIdentityCard"),
    BLUE_TURKISH_IDENTITY_CARD("BlueTurkishIdentityCard"),
    FOREIGN_IDENTITY_CARD("ForeignIdentityCard");

    val localizedValue: String
        get() {
            return locale(value)
        }

    companion object {
        /**
         * Exact, case-sensitive match; null or unknown gives NONE.
         */
        fun fromValue(value: String?) = IdentityType.values().firstOrNull { it.value == value } ?: NONE
    }
}
