/*
 * Names silent-notification orders by their type strings. fromType does an exact, case-sensitive
 * linear match and returns null for a null or unknown value.
 */
package com.cyvorix.util

enum class SilentNotificationOrder(val type: String) {
    None("None"),
    UpdateAllWalletDashboard("UpdateAllWalletDasboard"),
    UpdateAllCardDashboard("UpdateAllCardDasboard");

    companion object {
        fun fromType(value: String?):SilentNotificationOrder? {
            for (item in values()) {
                if (item.type == value) {
                    return item
                }
            }
            return null
        }
    }

}
