/*
 * Lists the settings keys of money transfer orders. Each constant's value holds its camel-case
 * string, for example END_DAY_MAX_DAY_COUNT holds "endDayMaxDayCount".
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

enum class MoneyTransferOrderSettingsType(val value: String)
{
    MAX_REPEAT_DAY_COUNT_IN_CASE_OF_FAILURE(
        "maxRepeatDayCountInCaseOfFailure"
    ),
    END_DAY_MAX_DAY_COUNT("endDayMaxDayCount"),
    INTERNAL_WEEKLY_ITEMS("internalWeeklyItems"),
    INTERNAL_MONTHLY_ITEMS("internalMonthlyItems"),
    EXTERNAL_WEEKLY_ITEMS("externalWeeklyItems"),
    EXTERNAL_MONTHLY_ITEMS("externalMonthlyItems")
}
