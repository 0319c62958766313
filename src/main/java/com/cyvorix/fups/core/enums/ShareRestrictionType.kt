/*
 * Maps a share restriction string to a constant. Only NotAllowedMccGroupBudget is recognised,
 * matched ignoring case; null or any other text gives NONE.
 */
package com.cyvorix.fups.core.enums

import java.util.Locale

enum class ShareRestrictionType(val value: String) {
    NONE("None"),
    NOT_ALLOWED_MCC_GROUP_BUDGET("NotAllowedMccGroupBudget");

    companion object {
        fun parseRestriction(value: String?): ShareRestrictionType {
            return if (value?.lowercase(Locale.ENGLISH) == 
                NOT_ALLOWED_MCC_GROUP_BUDGET.value.lowercase(Locale.ENGLISH)
            ) {
                NOT_ALLOWED_MCC_GROUP_BUDGET
            } else {
                NONE
            }
        }
    }
}
