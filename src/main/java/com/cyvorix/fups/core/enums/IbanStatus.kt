/*
 * IBAN verification states. fromValue matches the exact, case-sensitive string, so "Unverified"
 * returns NONE because UNVERIFIED uses "UnVerified".
 */
package com.cyvorix.fups.core.enums

enum class IbanStatus(val value: String) {
    NONE("None"),
    PENDING("Pending"),
    EXPIRED("Expired"),
    VERIFIED("Verified"),
    UNVERIFIED("UnVerified"),
    CANCELLED("Cancelled"),;

    companion object {
        fun fromValue(value: String?): IbanStatus {
            for (status in IbanStatus.values()) {
                if (status.value == value) {
                    return status
                }
            }
            return NONE
        }
    }
}
