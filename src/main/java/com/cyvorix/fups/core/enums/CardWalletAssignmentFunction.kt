/*
 * Card wallet assignment functions with string forms read through getValue. The companion object
 * is empty, so this enum has no string lookup.
 */
package com.cyvorix.fups.core.enums

/** represents a card wallet assignment function */
enum class CardWalletAssignmentFunction(private val value: String) {
    NONE("None"),
    PROVISION_WALLET_ASSIGNMENT("ProvisionWalletAssignment"),
    DUAL_PIN_WALLET_ASSIGNMENT("DualPinWalletAssignment");

    fun getValue() = value

    companion object
}
