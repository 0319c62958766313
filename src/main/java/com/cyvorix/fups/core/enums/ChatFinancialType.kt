/*
 * Chat financial actions with Int codes 0 to 3, parsed through fromValue.
 */
package com.cyvorix.fups.core.enums

enum class ChatFinancialType(private var value: Int) {
    ASK_FOR_MONEY(0),
    SEND_MONEY(1),
    SHARING(2),
    SPLIT_PAYMENT(3);

    fun getValue() = value

    companion object {
        private val values = values()

        /**
         * first throws NoSuchElementException for any code outside 0 to 3. Storing values once
         * avoids copying the array on every call.
         */
        fun fromValue(value: Int) = values.first { it.getValue() == value }
    }

}
