/*
 * Maps order repeat interval strings to constants with localized period titles.
 */
package com.cyvorix.fups.core.enums

import app.dateutil.locale

enum class OrderInterval(val value: String) {
    NONE("None"),
    ONE_TIME("OneTime"),
    EVERY_DAY("EveryDay"),
    EVERY_WEEK("EveryWeek"),
    EVERY_MONTH("EveryMonth");

    val title: String
        get() {
            // Each constant reads its own key; NONE uses the plain None key.
            return when (this) {
                NONE -> locale("None")
                ONE_TIME -> locale("OneTimePeriodTitle")
                EVERY_DAY -> locale("EveryDayPeriodTitle")
                EVERY_WEEK -> locale("EveryWeekPeriodTitle")
                EVERY_MONTH -> locale("EveryMonthPeriodTitle")
            }
        }

    companion object {
        /**
         * The parameter is non-null; an exact match is required, otherwise NONE.
         */
        fun fromValue(value: String) = OrderInterval.values().firstOrNull { it.value == value } ?: NONE
    }
}
