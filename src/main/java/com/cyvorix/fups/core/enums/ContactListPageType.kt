/*
 * Plain constants that pick the mode of a contact list page; none carries data, and NONE is one of
 * the choices.
 */
package com.cyvorix.fups.core.enums

enum class ContactListPageType() {
    BLOCKED_CONTACT,
    TRANSFER_TO_PERSON,
    REGULAR_MONEY_TRANSFER,
    ASK_FOR_MONEY,
    SPLIT_PAYMENT,
    WALLET_SHARE,
    SINGLE_CHAT,
    GROUP_CHAT,
    GROUP_CHAT_ADD_PARTICIPANT,
    NONE,
}
