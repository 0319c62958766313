/*
 * Maps repeat-operation strings to constants. Note that SEND_MONEY_TO_MEMBER is stored as
 * "SendMoneyToFupsMember".
 */
package com.cyvorix.fups.core.enums

enum class RepeatUiOperationType(val value: String) {
    NONE("None"),
    SEND_MONEY_TO_IBAN("SendMoneyToIBAN"),
    SEND_MONEY_TO_MEMBER("SendMoneyToFupsMember"),
    SEND_MONEY_TO_OWN_WALLET("SendMoneyToOwnWallet"),
    ;

    companion object {
        /**
         * Matches case-sensitively; null or unknown values return NONE.
         */
        fun fromValue(value: String?): RepeatUiOperationType {
            for (tipe in RepeatUiOperationType.values()) {
                if (tipe.value == value) return tipe
            }
            return NONE
        }
    }
}
