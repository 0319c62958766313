/*
 * Holds the totals of a tag budget summary. At construction it wraps them in Money using the
 * response currency and derives the remaining amount.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.math.RoundingMode

@JsonClass(generateAdapter = true)
class TagBudgetSummaryResponse(
    val currency: CurrencyResponse,

    val period: Int? = null,
    val totalTarget: BigDecimal = BigDecimal.ZERO,
    val totalTargetAchieved: BigDecimal = BigDecimal.ZERO,
    val items: List<TagBudgetSummaryItemResponse>? = null
) : ResponseBase() {

    @Transient
    val totalTargetMoney: MoneyInterface = Money(totalTarget, currency)
    @Transient
    val totalTargetAchievedMoney: MoneyInterface = Money(totalTargetAchieved, currency)
    /**
     * Remaining is rounded up to two decimals: 10.005 minus 0 gives 10.01, and -1.005 gives -1.00.
     * It must stay declared before totalTargetRemainingMoney, whose initializer reads it.
     */
    @Transient
    val totalTargetRemaining: BigDecimal =
        totalTarget.subtract(totalTargetAchieved).setScale(2, RoundingMode.CEILING)
    @Transient
    val totalTargetRemainingMoney: MoneyInterface = Money(totalTargetRemaining, currency)
}
