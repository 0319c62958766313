/*
 * Identifies where a split payment transaction comes from. toString returns the same text as
 * value, and parseSourceType matches value exactly, so toString output parses back to the same
 * constant. Unmatched text gives NONE.
 */
package com.cyvorix.fups.core.enums

enum class SplitPaymentTransactionSourceType(val value: String) {

    NONE("None"),
    INDEPENDENT("Independent"),
    WALLET_TRANSACTION("WalletTransaction");

    override fun toString(): String {
        return when (this) {
            NONE -> "None"
            INDEPENDENT -> "Independent"
            WALLET_TRANSACTION -> "WalletTransaction"
        }
    }

    companion object {
        fun parseSourceType(value: String): SplitPaymentTransactionSourceType {
            return SplitPaymentTransactionSourceType.values()
                .find { it.value == value }
                ?: NONE
        }
    }
}
