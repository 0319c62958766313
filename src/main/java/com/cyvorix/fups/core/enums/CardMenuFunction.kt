/*
 * Card menu actions, each with a string code and a title key for its button. fromValue turns a
 * code into a constant, and getTitleKey gives the key for a constant. Unlike most enums here, the
 * lookup has no NONE fallback.
 */
package com.cyvorix.fups.core.enums

/** represents a card menu function */
enum class CardMenuFunction(private val value: String) {
    NONE("None"),
    LIMIT("LIMIT"),
    FREEZE("FREEZE"),
    UNFREEZE("UNFREEZE"),
    SETTINGS("SETTINGS"),
    CONTACTLESS_ON("CONTACTLESS_ON"),
    CONTACTLESS_OFF("CONTACTLESS_OFF"),
    RECEIVE("RECEIVE"),
    SEND("SEND"),
    MESSAGE("MESSAGE"),
    SUBSCRIPTIONS("SUBSCRIPTIONS"),
    QR_PAY("QR_PAY"),
    QR_WITHDRAW("QR_WITHDRAW");

    fun getValue() = value

    /**
     * fromValue matches exactly and is case-sensitive. It returns null when nothing matches, so
     * "limit" gives null and "LIMIT" gives LIMIT.
     */
    companion object {
        /** find [CardMenuFunction] by value
         * @return corresponding [CardMenuFunction]
         */
        fun fromValue(value: String) = values().find { it.getValue() == value }
    }

    /**
     * Maps each function to a title key; NONE gives an empty string.
     */
    fun getTitleKey () = when(this) {
        NONE -> ""
        LIMIT -> "limitButtonTitle"
        FREEZE -> "freezeButtonTitle"
        UNFREEZE -> "unfreezeButtonTitle"
        SETTINGS -> "settingsButtonTitle"
        // CONTACTLESS_ON and CONTACTLESS_OFF share one title key, so both states show the same
        // title.
        CONTACTLESS_ON -> "contactlessButtonTitle"
        CONTACTLESS_OFF -> "contactlessButtonTitle"
        RECEIVE -> "requestMoneyTitle"
        SEND -> "MoneyTransfer"
        MESSAGE -> "sendMessageTitle"
        SUBSCRIPTIONS -> "subscriptionsButtonTitle"
        QR_PAY -> "QRPosPaymentDashboardButton"
        QR_WITHDRAW -> "QRATMWithdrawalDashboardButton"
    }
}
