package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import textutil.toUpperLocale

/**
 * Only primary-constructor properties are parcelled, serialized and compared by equals. The body
 * properties below are rebuilt from their initializers on each construction, including after
 * unparcelling.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ShareResponse(
        override val shareId: Long,
        override val idValue: Long = shareId,
        override var order: Int,

        override val balance: BigDecimal,
        val balanceUsed: BigDecimal,
        override val balanceAvailable: BigDecimal,
        override val balanceAvailableCashable: BigDecimal,
        override val balanceInLocalCurrency: BigDecimal?,

        override val currency: CurrencyResponse,

        override val shareOwnerPersonName: String?,
        override val isShareIncoming: Boolean = true,

        override val isDefaultWallet: Boolean = false,

        override val isAssignedToCard: Boolean = false,

        override val shareOwnerPersonId: Long = 0,

        val startDate: String?,

        @Json(name = "shareName") override val name: String,

        @Json(name = "shareLastFinancialTransactionDate") override val lastFinancialTransactionDate: String? = null

        ) : ResponseBase(), DashboardWalletInterface {

    @Transient
    override var ownerId: Long? = null
        private set

    @Transient
    override var timestamp: Long = 0
        private set

    @Transient
    override var currencyCode: String? = null
        private set

    /**
     * These Money values are fixed when the object is built. A copy with new amounts recomputes
     * them.
     */
    @Transient
    override val pendingBalance: MoneyInterface = Money(balance, currency)

    @Transient
    val balanceUsedMoney: MoneyInterface = Money(balanceUsed, currency)

    @Transient
    override val availableBalance: MoneyInterface = Money(balanceAvailable, currency)

    @Transient
    override val maxBalance: MoneyInterface = Money(balanceAvailableCashable, currency)

    /**
     * This always holds the default Money, whatever the currency.
     */
    @Transient
    override val reservedBalance: MoneyInterface = Money.formatDefault()

    @Transient
    override var currencyFeatures: SupportedCurrencyFeaturesResponse = SupportedCurrencyFeaturesResponse(currency)

    @Transient
    private val walletTransactions = ArrayList<WalletTransactionResponse>()

    /**
     * This returns the live list rather than a copy, so callers' changes show on this instance.
     */
    override fun getTransactions(): ArrayList<WalletTransactionResponse>? = walletTransactions

    /**
     * Replaces the data-class toString with only the upper-cased name.
     */
    override fun toString(): String = name.toUpperLocale()
}
