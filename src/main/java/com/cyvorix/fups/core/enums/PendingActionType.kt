/*
 * Maps pending-action strings to constants and exposes per-constant details: whether the action is
 * requestable and which icon text to show.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

enum class PendingActionType(val value: String) {
    NONE("None"),
    ASK_FOR_MONEY("AskForMoney"),
    ASK_FOR_LIMIT("TalmeVo"),
    INDEPENDENT_SPLIT_PAYMENT_ACCEPTANCE("IndependentSplitPaymentAcceptance");

    companion object {
        /**
         * Matches value exactly and case-sensitively; any unknown string returns NONE.
         */
        fun fromValue(value: String): PendingActionType {
            for (type in PendingActionType.values()) {
                if (type.value == value) return type
            }
            return NONE
        }
    }

    /**
     * True only for ASK_FOR_MONEY and ASK_FOR_LIMIT.
     */
    val isRequestable: Boolean
    get() {
        return when(this) {
            NONE -> false
            ASK_FOR_MONEY -> true
            ASK_FOR_LIMIT -> true
            INDEPENDENT_SPLIT_PAYMENT_ACCEPTANCE -> false
        }
    }

    /**
     * Empty for every constant except INDEPENDENT_SPLIT_PAYMENT_ACCEPTANCE, whose icon comes from
     * a string resource read through ResourceHelper.
     */
    val icon: String
        get() {
            return when(this) {
                NONE -> ""
                ASK_FOR_MONEY -> ""
                ASK_FOR_LIMIT -> ""
                INDEPENDENT_SPLIT_PAYMENT_ACCEPTANCE -> ResourceHelper.getString(R.string.font_icon_tag_other)
            }
        }
}
