/*
 * Classifies transactions for icon display. fromValue maps a type key to an entry after
 * lowercaseLocale normalisation, and getIcon turns that entry into a font-icon string resource
 * through ResourceHelper.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import app.dateutil.lowercaseLocale
import com.cyvorix.fups.core.R

enum class TransactionIconType(
    val value: String
) {
    TOP_UP("topUp"),
    SEND_MONEY("sendMoney"),
    SPLIT_PAYMENT("splitPayment"),
    OTHER("other");

    /**
     * The when is exhaustive, so a new entry fails to compile until it gets a resource here. OTHER
     * uses the same font_icon_tag_other resource as TagInfoType.OTHER.
     */
    fun getIcon(): String =
        when (this) {
            TOP_UP -> ResourceHelper.getString(R.string.font_icon_topUp2)
            SEND_MONEY -> ResourceHelper.getString(R.string.font_icon_send_money_2)
            SPLIT_PAYMENT -> ResourceHelper.getString(R.string.font_icon_group)
            OTHER -> ResourceHelper.getString(R.string.font_icon_tag_other)
        }

    companion object {
        /**
         * Both sides go through lowercaseLocale, so only that normalisation decides a match; null
         * or unmatched input gives OTHER.
         */
        fun fromValue(value: String?): TransactionIconType =
            when (value?.lowercaseLocale()) {
                TOP_UP.value.lowercaseLocale() -> TOP_UP
                SEND_MONEY.value.lowercaseLocale() -> SEND_MONEY
                SPLIT_PAYMENT.value.lowercaseLocale() -> SPLIT_PAYMENT
                else -> OTHER
            }

        /**
         * This does no lookup by enum name; it passes the string straight to fromValue. A name
         * such as "SEND_MONEY" is compared with the key "sendMoney", not with the entry name.
         */
        fun fromName(name: String?): TransactionIconType = fromValue(name)
    }
}
