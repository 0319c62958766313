/*
 * Dispute states with string values; fromValue returns the constant whose value matches exactly
 * and falls back to NONE for null or unknown input.
 */
package com.cyvorix.fups.core.enums

enum class FinancialDisputeStatus(val value: String) {
    NONE("None"),
    DISPUTE_CREATED("DisputeCreated"),
    REJECTED("Rejected"),
    ACCEPTED("Accepted");

    companion object {

        fun fromValue(value: String?): FinancialDisputeStatus {
            for (status in FinancialDisputeStatus.values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return NONE
        }
    }
}
