/*
 * Holds one tag's budget figures as read from JSON. On construction it wraps each raw amount in a
 * Money that carries the currency looked up from the numeric code. Items sort by their target
 * amount.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.enums.CurrencyType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import app.contacts.getTagName
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class TagBudgetSummaryItemResponse(
    val currency: Int,

    val period: Int? = null,
    val tagBudgetId: Long? = null,
    val tagId: Long? = null,
    val target: BigDecimal = BigDecimal.ZERO,
    val targetAchieved: BigDecimal = BigDecimal.ZERO,
    val targetRemaining: BigDecimal = BigDecimal.ZERO,
) : ResponseBase(), Comparable<TagBudgetSummaryItemResponse> {
    @Transient
    private val currencyType: CurrencyType? = CurrencyType.fromNumeric(currency)
    @Transient
    val targetMoney: MoneyInterface = Money(target, currencyType?.toResponse())
    @Transient
    val targetAchievedMoney: MoneyInterface = Money(targetAchieved, currencyType?.toResponse())
    @Transient
    val targetRemainingMoney: MoneyInterface = Money(targetRemaining, currencyType?.toResponse())

    // Orders items by their target amount.
    override operator fun compareTo(other: TagBudgetSummaryItemResponse): Int {
        // BigDecimal.compareTo ignores scale, so targets of 5.0 and 5.00 compare as equal.
        return target.compareTo(other.target)
    }

    @Transient
    val tagIdString: String? = getTagName(tagId)
}
