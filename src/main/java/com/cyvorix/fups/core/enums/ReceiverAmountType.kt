/*
 * Maps receiver amount type strings to constants, ignoring letter case.
 */
package com.cyvorix.fups.core.enums

import java.util.Locale

/**
 * value is a constructor parameter copied into a var with a private setter, so only code inside
 * this enum can change it.
 */
enum class ReceiverAmountType(value: String) {
    NONE("None"),
    CAN_USE_ALL_SHARED_AMOUNT("CanUseAllSharedAmount"),
    CAN_USE_CUSTOM_SHARED_AMOUNT("CanUseCustomSharedAmount");

    var value: String = value
        private set

    companion object {
        fun fromValue(value: String?): ReceiverAmountType {
            // Lowercases both sides with Locale.ENGLISH, so the match ignores case and does not
            // depend on the device locale. For example, "canuseallsharedamount" gives
            // CAN_USE_ALL_SHARED_AMOUNT, and null or unknown text gives NONE.
            val str = value?.lowercase(Locale.ENGLISH)
            return when (str) {
                NONE.value.lowercase(Locale.ENGLISH) -> NONE
                CAN_USE_ALL_SHARED_AMOUNT.value.lowercase(Locale.ENGLISH) -> CAN_USE_ALL_SHARED_AMOUNT
                CAN_USE_CUSTOM_SHARED_AMOUNT.value.lowercase(Locale.ENGLISH) -> CAN_USE_CUSTOM_SHARED_AMOUNT
                else -> NONE
            }
        }
    }

}
