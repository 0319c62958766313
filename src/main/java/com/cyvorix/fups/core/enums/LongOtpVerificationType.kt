/*
 * Maps OTP verification type strings to constants, defaulting to None.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.lowercaseLocale

enum class LongOtpVerificationType(val value: String) {
    None("None"),
    Transaction("Transaction"),
    Authentication("Authentication"),
    ThreeDSVerification("ThreeDSVerification"),
    IvrCallCenterAuthentication("IvrCallCenterAuthentication");

    companion object {
        fun fromValue(value: String?) = LongOtpVerificationType.values()
            .find { it.value.lowercaseLocale() == value?.lowercaseLocale() } ?: None
    }
}
