/*
 * Maps a payment status string to a constant and gives each constant a display color read through
 * ResourceHelper.
 */
package com.cyvorix.fups.core.enums

import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

enum class PaymentStatus(val value: String) {
    NONE("None"),
    OPEN("Open"),
    PAID("Paid");

    /**
     * NONE yields 0 instead of a resource color. OPEN and PAID look up their color resource on
     * every read.
     */
    val color : Int
        get() {
            return when (this) {
                NONE -> {
                    0
                }
                OPEN -> {
                    ResourceHelper.getColor(R.color.orange)
                }
                PAID -> {
                    ResourceHelper.getColor(R.color.green)
                }
            }
        }

    companion object {
        /**
         * Matches value exactly and case-sensitively; unknown text gives NONE.
         */
        fun fromName(name: String) : PaymentStatus {
            for (item in PaymentStatus.values()) {
                if (item.value == name) return item
            }
            return PaymentStatus.NONE
        }
    }
}
