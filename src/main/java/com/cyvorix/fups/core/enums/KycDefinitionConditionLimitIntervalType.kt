/*
 * Maps KYC limit interval strings to constants, defaulting to None, with localized labels.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.locale

enum class KycDefinitionConditionLimitIntervalType(val value: String) {
    None("None"),
    Daily("Daily"),
    Monthly("Monthly"),
    Yearly("Yearly"),
    Lifetime("Lifetime");

    val localizedValue: String
        get() = locale("KycLimitInterval$this")

    companion object {
        fun fromValue(value: String?) = KycDefinitionConditionLimitIntervalType.values()
            .firstOrNull { it.value == value } ?: None
    }
}
