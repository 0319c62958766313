/*
 * Card brands with string forms, a case-insensitive lookup, and an icon chosen per brand.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

/** represents a card brand */
enum class CardBrands (private val value: String) {
    NONE(""),
    AMEX("AMEX"),
    DINERS_CLUB("DinersClub"),
    JCB("JCB"),
    MASTERCARD("MASTERCARD"),
    TROY("TROY"),
    UNION_PAY("UnionPay"),
    VISA("VISA"),
    PROPRIETARY_DOMESTIC("ProprietaryDomestic");

    fun getValue() = value

    companion object {
        /**
         * Falls back to NONE, so it never returns null; "visa" gives VISA, and "" matches NONE's
         * empty string.
         */
        fun fromValueIgnoreCase(value: String): CardBrands? {
            return CardBrands.values().find {
                it.getValue().equals(value, ignoreCase = true)
            } ?: NONE
        }
    }

    /**
     * Only MASTERCARD and VISA have their own icons; every other brand, NONE included, shares the
     * custom card icon that getIcon loads.
     */
    fun getIconResId () = when(this) {
        MASTERCARD -> R.drawable.ic_icon_master_card
        VISA -> R.drawable.ic_icon_visa_card
        else -> R.drawable.ic_icon_card_custom
    }

    fun getIcon () = ResourceHelper.getDrawable(getIconResId())
}
