package com.cyvorix.fups.core.enums

import dateutil.toLowerEnglish

enum class MerchantBlockingActionType(val value: String) {
    BlockingNotSupported("BlockingNotSupported"),
    CanBlock("CanBlock"),
    CanUnblock("CanUnblock");

    companion object {
        /**
         * Matching ignores case; null, "BlockingNotSupported" and any unknown string all give
         * BlockingNotSupported.
         */
        fun fromValue(value: String?): MerchantBlockingActionType {
            var value = value
            if (value != null) value = value.toLowerEnglish()
            return if (value == CanBlock.value.toLowerEnglish())
                CanBlock
            else if (value == CanUnblock.value.toLowerEnglish())
                CanUnblock
            else
                BlockingNotSupported
        }
    }

}
