/*
 * Holds reject reason strings; there is no lookup from a string back to a constant.
 */
package com.cyvorix.fups.core.enums

enum class ShareRejectType(val value: String) {
    NONE("None"),
    FRAUD("Fraud"),
    SPAM("Spam"),
    IRRELEVANT("Irrelevant")
}
