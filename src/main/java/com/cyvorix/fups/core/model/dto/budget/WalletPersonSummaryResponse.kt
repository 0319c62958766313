/*
 * Holds a person's summed wallet figures as read from JSON: two active counts and five BigDecimal
 * totals, all in the single systemLocalCurrency. When the object is built, each total is also
 * wrapped in a Money paired with that currency, so callers get the amount and its currency
 * together.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletPersonSummaryResponse(
    val systemLocalCurrency: CurrencyResponse? = null,
    val totalActiveWalletShareCount: Int = 0,
    val totalActiveWalletTagBudgetCount: Int = 0,
    val totalBalance: BigDecimal = BigDecimal.ZERO,
    val totalBalanceAvailable: BigDecimal = BigDecimal.ZERO,
    val totalBalanceAvailableCashable: BigDecimal = BigDecimal.ZERO,
    val totalBalanceBlockedRemaining: BigDecimal = BigDecimal.ZERO,
    val totalBalanceWillComeFromSplitPayment: BigDecimal = BigDecimal.ZERO,
) : ResponseBase() {
    /**
     * Built from the constructor arguments, so it always matches totalBalance, copy() included.
     * Being transient, it is skipped when reading and writing JSON. A null currency is passed to
     * Money as is.
     */
    @Transient
    val totalBalanceMoney: MoneyInterface = Money(totalBalance, systemLocalCurrency)

    @Transient
    val totalBalanceAvailableMoney: MoneyInterface = Money(totalBalanceAvailable, systemLocalCurrency)

    @Transient
    val totalBalanceAvailableCashableMoney: MoneyInterface = Money(totalBalanceAvailableCashable, systemLocalCurrency)

    @Transient
    val totalBalanceBlockedRemainingMoney: MoneyInterface = Money(totalBalanceBlockedRemaining, systemLocalCurrency)

    @Transient
    val totalBalanceWillComeFromSplitPaymentMoney: MoneyInterface = Money(totalBalanceWillComeFromSplitPayment, systemLocalCurrency)

}
