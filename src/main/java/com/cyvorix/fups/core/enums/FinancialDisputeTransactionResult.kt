/*
 * Dispute result constants named in mixed case, each holding the same string as its name.
 */
package com.cyvorix.fups.core.enums

enum class FinancialDisputeTransactionResult(val value: String) {
    None("None"),
    Rejected("Rejected"),
    Accepted("Accepted")
    ;

    companion object {
        private val values = values()
    }
}
