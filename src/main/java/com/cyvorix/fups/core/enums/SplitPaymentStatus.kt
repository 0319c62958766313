/*
 * Top-level split payment states. parseStatus needs an exact, case-sensitive match on value, so
 * "paidall" or an unknown string gives NONE.
 */
package com.cyvorix.fups.core.enums

enum class SplitPaymentStatus(val value: String) {
    NONE(value = "None"),
    ACTIVE(value = "Active"),
    PASSIVE(value = "Passive"),
    PAID_ALL(value = "PaidAll");

    companion object {
        fun parseStatus(value: String): SplitPaymentStatus {
            return SplitPaymentStatus.values()
                .find { it.value == value }
                ?: NONE
        }
    }
}
