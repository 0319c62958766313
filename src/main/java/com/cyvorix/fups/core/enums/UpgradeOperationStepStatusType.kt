/*
 * Status of a single upgrade operation step, keyed by PascalCase strings. fromValue needs an
 * exact, case-sensitive match, so anything else, including "pending", maps to NONE, which is also
 * the entry for "None".
 */
package com.cyvorix.fups.core.enums

enum class UpgradeOperationStepStatusType(
    val value: String
) {
    NONE("None"),
    PENDING("Pending"),
    STARTED("Started"),
    COMPLETED("Completed"),
    FAILED("Failed"),
    DISABLED("Disabled");

    companion object {
        fun fromValue(value: String): UpgradeOperationStepStatusType =
            UpgradeOperationStepStatusType.values().firstOrNull {
                it.value == value
            } ?: NONE
    }
}
