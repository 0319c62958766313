/*
 * Share states, each paired with its string form in value.
 */
package com.cyvorix.fups.core.enums

enum class ShareStatusType(val value: String) {
    NONE("None"),
    ACTIVE("Active"),
    PASSIVE("Passive")
}
