/*
 * Maps three-letter pin code status codes to constants.
 */
package com.cyvorix.fups.core.enums

enum class PinCodeStatus(val value: String) {
    PURCHASED("PRC"),
    REFUND_IN_PROGRESS("RIP"),
    REFUND_DECLINED("RDL"),
    REFUND_SUCCESS("RSC");

    companion object {

        /**
         * Returns null for null or any unmatched code, because this enum has no NONE constant to
         * fall back on.
         */
        fun fromValue(value: String?): PinCodeStatus? {
            for (status in PinCodeStatus.values()) {
                if (status.value == value)
                    return status
            }
            return null
        }
    }
}
