/*
 * Reasons a card is passive, parsed with a NONE fallback. It also holds a fixed subset of reasons
 * that show tracking data.
 */
package com.cyvorix.fups.core.enums

/** represent card passive reason */
enum class CardStatusPassiveReason(private val value: String) {
    NONE("None"),
    FREEZED("Freezed"),
    PRINTING("Printing"),
    IN_DELIVERY("InDelivery"),
    DELIVERED("Delivered"),
    DELIVERY_FAILED("DeliveryFailed");

    fun getValue() = value

    companion object {
        /**
         * Holds only the delivery-related reasons and PRINTING; FREEZED and NONE are left out. The
         * getter returns this same read-only list.
         */
        private val showTrackingDataReasons = listOf(IN_DELIVERY, DELIVERED, DELIVERY_FAILED, PRINTING)

        fun getShowTrackingDataReasons() = showTrackingDataReasons

        /** find [CardStatusPassiveReason] by value
         * @return corresponding [CardStatusPassiveReason] else [CardStatusPassiveReason.NONE]
         */
        fun fromValue(name: String) = values().find { it.getValue() == name } ?: NONE
    }
}
