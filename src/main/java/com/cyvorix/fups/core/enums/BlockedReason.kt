/*
 * Blocked reasons with string forms, parsed case-insensitively through fromValueIgnoreCase.
 */
package com.cyvorix.fups.core.enums

import java.util.Locale

/** represents a blocked reason */
enum class BlockedReason (private val value: String) {
    NONE("None"),
    FRAUD("Fraud"),
    SPAM("Spam"),
    IRRELEVANT("Irrelevant");

    fun getValue() = value

    companion object {
        /**
         * Lowercases both sides with Locale.ENGLISH, so the match does not depend on the device
         * locale. Null or unmatched input, "None" included, gives NONE: "SPAM" gives SPAM and null
         * gives NONE.
         */
        fun fromValueIgnoreCase(value: String?): BlockedReason {
            return when (value?.lowercase(Locale.ENGLISH)) {
                FRAUD.getValue().lowercase(Locale.ENGLISH) -> FRAUD
                SPAM.getValue().lowercase(Locale.ENGLISH) -> SPAM
                IRRELEVANT.getValue().lowercase(Locale.ENGLISH) -> IRRELEVANT
                else -> NONE
            }
        }
    }
}
