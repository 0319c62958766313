/*
 * Carries a wallet's tag budget items for a period along with their overall net total, and wraps
 * that total and its currency in a Money value when the total is present.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletTagBudgetSummaryResponse(
  var currency: CurrencyResponse? = null,
  var items: List<WalletTagBudgetItemResponse>? = null,
  var period: Int? = null,
  var totalNetAmount: BigDecimal? = null,
) : ResponseBase() {
  /**
   * Set once at construction; because the fields are var, later changes to totalNetAmount or
   * currency do not update money.
   */
  @Transient
  var money: MoneyInterface? = if (totalNetAmount == null) {
          null
      } else {
          Money(totalNetAmount!!, currency)
      }
}
