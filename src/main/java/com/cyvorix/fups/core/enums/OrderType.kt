/*
 * Maps order transfer type strings to constants; null is not accepted, and unmatched strings give
 * NONE.
 */
package com.cyvorix.fups.core.enums

enum class OrderType(val value: String) {
    NONE("None"),
    INTERNAL_TRANSFER_WALLETS("InternalTransferWallets"),
    INTERNAL_TRANSFER_MEMBERS("InternalTransferMembers"),
    EXTERNAL_TRANSFER("ExternalTransfer");

    companion object {
        fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: NONE
    }
}
