/*
 * Carries one wallet's two active counts and five balance amounts along with that wallet's own
 * currency. Any missing number defaults to zero and the currency defaults to null.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletSummaryResponse(
    val activeWalletShareCount: Int = 0,
    val activeWalletTagBudgetCount: Int = 0,
    val balance: BigDecimal = BigDecimal.ZERO,
    val balanceAvailable: BigDecimal = BigDecimal.ZERO,
    val balanceAvailableCashable: BigDecimal = BigDecimal.ZERO,
    val balanceBlockedRemaining: BigDecimal = BigDecimal.ZERO,
    val balanceWillComeFromSplitPayment: BigDecimal = BigDecimal.ZERO,
    val currency: CurrencyResponse? = null,
) : ResponseBase() {


    /**
     * Each Money property pairs one balance with currency when the object is built. copy()
     * rebuilds them, and because they are transient they stay out of JSON.
     */
    @Transient
    val balanceMoney: MoneyInterface = Money(balance, currency)

    @Transient
    val balanceAvailableMoney: MoneyInterface = Money(balanceAvailable, currency)

    @Transient
    val balanceAvailableCashableMoney: MoneyInterface = Money(balanceAvailableCashable, currency)

    @Transient
    val balanceBlockedRemainingMoney: MoneyInterface = Money(balanceBlockedRemaining, currency)

    @Transient
    val balanceWillComeFromSplitPaymentMoney: MoneyInterface = Money(balanceWillComeFromSplitPayment, currency)


}
