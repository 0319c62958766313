/*
 * Names the limit order interval of a virtual card. It parses received strings without regard to
 * case and gives display text for the two real intervals.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.stripHashes
import java.util.Locale

enum class VirtualCardLimitOrderInterval(val value: String){

    NONE("None"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly");

    /**
     * NONE returns an empty string. WEEKLY and MONTHLY each pass their lowercase key through
     * stripHashes.
     */
    val displayName: String get() {
        var tr = ""
        if(this.value != NONE.value){
            if(this.value == WEEKLY.value){
                tr = "weekly".stripHashes()
            }
            else if(this.value == MONTHLY.value){
                tr = "monthly".stripHashes()
            }
        }
        return tr
    }

    companion object {
        /**
         * Lowercases with a fixed Locale.ENGLISH, so "WEEKLY", "Weekly" and "weekly" all give
         * WEEKLY. Null and unknown values fall back to NONE.
         */
        fun fromValue(value: String?): VirtualCardLimitOrderInterval {
            val value2 = value?.lowercase(Locale.ENGLISH)
            val noneText = NONE.value.lowercase(Locale.ENGLISH)
            val weeklyText = WEEKLY.value.lowercase(Locale.ENGLISH)
            val monthlyText = MONTHLY.value.lowercase(Locale.ENGLISH)
            return when(value2){
                noneText -> NONE
                weeklyText -> WEEKLY
                monthlyText -> MONTHLY
                else -> NONE
            }
        }
    }

}
