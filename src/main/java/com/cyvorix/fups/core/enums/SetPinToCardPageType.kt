/*
 * Plain constants, with no values or lookup, naming the pages that lead to setting a card pin.
 */
package com.cyvorix.fups.core.enums

enum class SetPinToCardPageType {
    INDEPENDENT_SPLIT_PAYMENT, EDIT_INDEPENDENT_SPLIT_PAYMENT, CARD_DASHBOARD
}
