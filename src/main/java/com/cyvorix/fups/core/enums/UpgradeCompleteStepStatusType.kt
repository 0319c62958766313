/*
 * Statuses of the final upgrade step, keyed by PascalCase strings. fromValue compares
 * case-sensitively, so "completed" or any unknown string becomes NONE.
 */
package com.cyvorix.fups.core.enums

enum class UpgradeCompleteStepStatusType(
    val value: String
) {
    NONE("None"),
    RETRY("Retry"),
    COMPLETED("Completed"),
    CALL_CENTER("CallCenter");

    companion object {
        fun fromValue(value: String): UpgradeCompleteStepStatusType =
            UpgradeCompleteStepStatusType.values().firstOrNull {
                it.value == value
            } ?: NONE
    }
}
