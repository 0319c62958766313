/*
 * Plain constants with no string value or parser, told apart only by identity and ordinal.
 */
package com.cyvorix.fups.core.enums

enum class SwipeMenuType {
    SEND_MONEY_ITEMS,
    SPLIT_PAYMENT_ITEMS,
    SINGLE_CHAT_FINANCIAL_OPERATION_ITEMS,
    GROUP_CHAT_FINANCIAL_OPERATION_ITEMS,
    GROUP_CHAT_MESSAGE_OPERATION_ITEMS,
    SINGLE_CHAT_MESSAGE_OPERATION_ITEMS,
    GROUP_CHAT_PARTICIPANTS_OPERATION_ITEMS
}
