/*
 * Holds one tag's net total within a wallet budget, orders items by that total, and derives a
 * Money value and a tag info type when the item is built.
 */
package com.cyvorix.fups.core.model.dto.budget

import app.contacts.getTagInfoType
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletTagBudgetItemResponse(
  val currency: CurrencyResponse? = null,
  val isOtherTagId: Boolean = false,
  val tagId: Long? = -1,
  val tagName: String? = null,
  val totalNetAmount: BigDecimal = BigDecimal.ZERO
) : ResponseBase(), Comparable<WalletTagBudgetItemResponse> {
  /**
   * Both body properties are computed once from constructor values; data-class equals, hashCode
   * and toString leave them out, and the adapter neither reads nor writes them.
   */
  @Transient
  var money: MoneyInterface = Money(this.totalNetAmount, this.currency)
  /**
   * BigDecimal.compareTo ignores scale, so totals of 1.0 and 1.00 sort as equal.
   */
  override fun compareTo(other: WalletTagBudgetItemResponse): Int =
    totalNetAmount.compareTo(other.totalNetAmount)

  @Transient
  var tagInfoType: TagInfoType = getTagInfoType(tagId)
}
