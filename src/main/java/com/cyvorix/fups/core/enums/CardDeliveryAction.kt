package com.cyvorix.fups.core.enums

/** represents a card delivery action */
enum class CardDeliveryAction(private val value: String) {
    NONE("None"),
    ACCEPT_DELIVERY("AcceptDelivery"),
    ACTIVATE_CARD("ActivateCard"),
    TAKE_SUPPORT("TakeSupport");

    fun getValue() = value

    companion object {
        /** find [CardDeliveryAction] by value
         * @return corresponding [CardDeliveryAction] else [CardDeliveryAction.NONE]
         */
        fun fromValue(value: String?) = values().find { it.getValue() == value } ?: NONE
    }
}
