/*
 * Resolves a merchant's blocking action from a string, case-insensitively.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.lowercaseLocale

enum class MerchantBlockingActionType(val value: String) {
    BlockingNotSupported("BlockingNotSupported"),
    CanBlock("CanBlock"),
    CanUnblock("CanUnblock");

    companion object {
        fun fromValue(value: String?): MerchantBlockingActionType {
            var value = value
            // Null stays null and fails both checks below, so it, like any unknown string,
            // resolves to BlockingNotSupported; "CANBLOCK" resolves to CanBlock.
            if (value != null) value = value.lowercaseLocale()
            return if (value == CanBlock.value.lowercaseLocale())
                CanBlock
            else if (value == CanUnblock.value.lowercaseLocale())
                CanUnblock
            else
                BlockingNotSupported
        }
    }

}
