/*
 * Models a share from the server and presents it through DashboardWalletInterface. Moshi reads and
 * Parcelize writes only the constructor properties. The @Transient body properties are rebuilt
 * from them, so copy(), unparceling and decoding all recompute them.
 */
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
import app.dateutil.uppercaseLocale

/**
 * When idValue is absent it takes shareId, so shareId 42 gives idValue 42 and updatedAt 42.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ShareResponse(
        val shareId: Long,
        val idValue: Long = shareId,
        override var order: Int,

        val balance: BigDecimal,
        val balanceUsed: BigDecimal,
        val balanceAvailable: BigDecimal,
        val balanceAvailableCashable: BigDecimal,
        val balanceInLocalCurrency: BigDecimal?,

        override val currency: CurrencyResponse,

        val shareOwnerPersonName: String?,
        val isShareIncoming: Boolean = true,

        val isDefaultWallet: Boolean = false,

        val isAssignedToCard: Boolean = false,

        val shareOwnerPersonId: Long = 0,

        val startDate: String?,

        @Json(name = "shareName") override val name: String,

        @Json(name = "shareLastFinancialTransactionDate") val lastFinancialTransactionDate: String? = null

        ) : ResponseBase(), DashboardWalletInterface {

    /**
     * Private setters leave ownerId, timestamp and currencyCode changeable only inside this class.
     */
    @Transient
    override var ownerId: Long? = shareId
        private set

    @Transient
    override var timestamp: Long = 0
        private set

    @Transient
    override var currencyCode: String? = null
        private set

    /**
     * The pending amount wraps balance, not balanceAvailable.
     */
    @Transient
    override val pendingBalance: MoneyInterface = Money(balance, currency)

    @Transient
    val balanceUsedMoney: MoneyInterface = Money(balanceUsed, currency)

    @Transient
    override val availableBalance: MoneyInterface = Money(balanceAvailable, currency)

    @Transient
    override val maxBalance: MoneyInterface = Money(balanceAvailableCashable, currency)

    @Transient
    override val reservedBalance: MoneyInterface = Money.zero()

    /**
     * setCurrencyFeatures replaces this default, but copy() and unparceling build it again from
     * currency.
     */
    @Transient
    private var supportedCurrencyFeatures: SupportedCurrencyFeaturesResponse = SupportedCurrencyFeaturesResponse(currency)

    override val currencyFeatures: SupportedCurrencyFeaturesResponse
        get() = supportedCurrencyFeatures

    override fun setCurrencyFeatures(currencyFeatures: SupportedCurrencyFeaturesResponse) {
        supportedCurrencyFeatures = currencyFeatures
    }

    /**
     * The share's fields under the names of DashboardWalletInterface, as ShareResponseJsonAdapter maps them.
     */
    override val walletId: Long? get() = shareOwnerPersonId
    override val accountId: Long? get() = shareId
    override val updatedAt: Long get() = idValue
    override val limitAmount: BigDecimal get() = balanceAvailable
    override val totalAmount: BigDecimal get() = balanceAvailableCashable
    override val iban: String? get() = shareOwnerPersonName
    override val description: String? get() = lastFinancialTransactionDate
    override val isEnabled2: Boolean get() = isShareIncoming
    override val isPrimary: Boolean get() = isDefaultWallet
    override val isCarRental: Boolean get() = isAssignedToCard

    /**
     * Being outside the constructor, the list is left out of equals and hashCode and starts empty
     * in every copy.
     */
    @Transient
    private val walletTransactions = ArrayList<WalletTransactionResponse>()

    override val transactions: ArrayList<WalletTransactionResponse> get() = walletTransactions

    /**
     * Replaces the generated data class toString with the share name passed through
     * uppercaseLocale.
     */
    override fun toString(): String = name.uppercaseLocale()
}
