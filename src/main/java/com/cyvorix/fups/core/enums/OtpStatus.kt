/*
 * Maps OTP status strings to constants, with a localized title and a numeric status code per
 * status.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.locale

enum class OtpStatus(val value: String) {
    NONE("None"),
    PENDING("Pending"),
    VERIFIED("Verified"),
    EXPIRED("Expired"),
    TRY_COUNT_EXCEEDED("TryCountExceeded");

    val title: String
        get() {
            return when (this) {
                PENDING -> locale("OtpStatusPending")
                EXPIRED -> locale("OtpStatusExpired")
                TRY_COUNT_EXCEEDED -> locale("OtpStatusTryCountExceeded")
                NONE -> locale("None")
                VERIFIED -> locale("OtpStatusVerified")
            }
        }

    val statusCode: Int
        get() {
            // Round-tripping through fromValue yields this same constant, since values are
            // distinct; PENDING, EXPIRED and TRY_COUNT_EXCEEDED give 0, while NONE and VERIFIED
            // give 8.
            return when (fromValue(value)) {
                PENDING, EXPIRED, TRY_COUNT_EXCEEDED -> 0
                else -> 8
            }
        }

    companion object {
        fun fromValue(name: String?) = OtpStatus.values().firstOrNull { it.value == name } ?: NONE
    }
}
