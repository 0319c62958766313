/*
 * Holds one wallet as the server returns it; Moshi reads it from JSON, and it travels between
 * Android components as a Parcelable. Money values for the full, available, cashable and
 * unavailable amounts are built once, at construction, from the amounts and the currency. It
 * implements DashboardWalletInterface mostly by re-exposing its own properties under the
 * interface's names. Transient fields such as shares, transactions and currency features are left
 * out of JSON, equals, hashCode and the parcel.
 */
package com.cyvorix.fups.core.model.dto.wallet

import android.os.Parcel
import android.os.Parcelable

import app.dateutil.uppercaseLocale

import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.share.ShareOutgoingResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class WalletResponse(
    override val walletId: Long,
    val idValue: Long = walletId,
    override var order: Int,
    val balance: BigDecimal,
    val balanceAvailable: BigDecimal,
    val balanceAvailableCashable: BigDecimal,
    val balanceInLocalCurrency: BigDecimal?,
    override val currency: CurrencyResponse,
    val isAssignedToCard: Boolean = false,
    val firstFinancialTransactionDate: String?,
    val lastFinancialTransactionDate: String?,
    val shareOwnerPersonName: String?,
    val isShareIncoming: Boolean = false,
    val isDefaultWallet: Boolean = false,
    val accountNo: Long,
    @Json(name = "walletName")
    override val name: String,
) : ResponseBase(),
    DashboardWalletInterface {
    /**
     * Computed once from immutable vals, so these values never drift from the amounts; Transient
     * keeps Moshi from reading or writing them.
     */
    @Transient
    private val balanceMoney: MoneyInterface = Money(balance, currency)

    @Transient
    private val balanceAvailableMoney: MoneyInterface = Money(balanceAvailable, currency)

    @Transient
    private val balanceAvailableCashableMoney: MoneyInterface = Money(balanceAvailableCashable, currency)

    // Part of the balance that is not available.
    @Transient
    private val balanceDifferenceMoney: MoneyInterface = Money(balance.subtract(balanceAvailable), currency)

    @Transient
    private var shareId: Long? = null

    @Transient
    private var personId: Long = 0

    /**
     * Starts from the wallet's own currency and can be replaced through setCurrencyFeatures; the
     * replacement is not parcelled, so a restored instance returns to this default.
     */
    @Transient
    private var supportedCurrencyFeatures: SupportedCurrencyFeaturesResponse =
        SupportedCurrencyFeaturesResponse(currency)

    override val currencyFeatures: SupportedCurrencyFeaturesResponse
        get() = supportedCurrencyFeatures

    override fun setCurrencyFeatures(currencyFeatures: SupportedCurrencyFeaturesResponse) {
        supportedCurrencyFeatures = currencyFeatures
    }

    /**
     * The reference is fixed but the list is mutable, so callers add to it in place; it starts
     * empty again after unparcelling.
     */
    @Transient
    override val transactions: ArrayList<WalletTransactionResponse> = arrayListOf()

    @Transient
    var shares: List<ShareOutgoingResponse>? = null

    /**
     * Each interface property below maps directly onto a constructor property under another name,
     * and equals and hashCode compare through these names, so changing a mapping also changes
     * equality.
     */
    override val isEnabled2 get() = isShareIncoming

    override val isPrimary get() = isDefaultWallet

    override val availableBalance get() = balanceAvailableMoney

    override val accountId: Long? get() = walletId

    override val ownerId: Long? get() = shareId

    /**
     * The return type is nullable, but the value is never null, since personId is a non-null Long
     * starting at 0.
     */
    fun getPersonId(): Long? = personId

    override val limitAmount: BigDecimal get() = balanceAvailable

    override val maxBalance: MoneyInterface get() = balanceAvailableCashableMoney

    override val iban get() = shareOwnerPersonName

    override val description get() = lastFinancialTransactionDate

    override val totalAmount: BigDecimal get() = balanceAvailableCashable

    override val isCarRental: Boolean get() = isAssignedToCard

    override val pendingBalance: MoneyInterface get() = balanceMoney

    override val timestamp get() = accountNo

    override val currencyCode get() = firstFinancialTransactionDate

    override val updatedAt get() = idValue

    /**
     * For example, a balance of 100.00 with balanceAvailable 80.00 gives 20.00 in the wallet's
     * currency; the result is negative if the available amount exceeds the balance.
     */
    override val reservedBalance: MoneyInterface get() = balanceDifferenceMoney

    /**
     * Covers every constructor property through its interface getter, but none of the Transient
     * state. BigDecimal equality depends on scale, so balances of 1.0 and 1.00 make two wallets
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletResponse) return false

        if (accountId != other.accountId) return false
        if (updatedAt != other.updatedAt) return false
        if (order != other.order) return false
        if (balance != other.balance) return false
        if (balanceAvailable != other.balanceAvailable) return false
        if (totalAmount != other.totalAmount) return false
        if (balanceInLocalCurrency != other.balanceInLocalCurrency) return false
        if (currency != other.currency) return false
        if (isCarRental != other.isCarRental) return false
        if (currencyCode != other.currencyCode) return false
        if (description != other.description) return false
        if (iban != other.iban) return false
        if (isEnabled2 != other.isEnabled2) return false
        if (isPrimary != other.isPrimary) return false
        if (timestamp != other.timestamp) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Folds in exactly the properties equals checks, multiplying by 31 at each step, so equal
     * wallets always hash alike; a null contributes 0, and a boolean contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + order
        result = 31 * result + balance.hashCode()
        result = 31 * result + balanceAvailable.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + (balanceInLocalCurrency?.hashCode() ?: 0)
        result = 31 * result + currency.hashCode()
        result = 31 * result + (if (isCarRental) 1 else 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (iban?.hashCode() ?: 0)
        result = 31 * result + (if (isEnabled2) 1 else 0)
        result = 31 * result + (if (isPrimary) 1 else 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Returns only the name passed through uppercaseLocale, in place of the data-class list of
     * fields.
     */
    override fun toString(): String = name.uppercaseLocale()

    override fun describeContents(): Int = 0

    /**
     * Writes only the constructor properties, in the exact order createFromParcel reads them, so
     * adding or moving one field on either side shifts every later read. Booleans are written as 1
     * or 0, and a null balanceInLocalCurrency passes through writeSerializable and reads back as
     * null.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(walletId)
        dest.writeLong(idValue)
        dest.writeInt(order)
        dest.writeSerializable(balance)
        dest.writeSerializable(balanceAvailable)
        dest.writeSerializable(balanceAvailableCashable)
        dest.writeSerializable(balanceInLocalCurrency)
        dest.writeSerializable(currency)
        dest.writeInt(if (isAssignedToCard) 1 else 0)
        dest.writeString(firstFinancialTransactionDate)
        dest.writeString(lastFinancialTransactionDate)
        dest.writeString(shareOwnerPersonName)
        dest.writeInt(if (isShareIncoming) 1 else 0)
        dest.writeInt(if (isDefaultWallet) 1 else 0)
        dest.writeLong(accountNo)
        dest.writeString(name)
    }

    companion object {
        /**
         * Android looks up a Parcelable's creator as a static field named CREATOR, and JvmField
         * exposes this as that field rather than as a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WalletResponse> = WalletResponseCreator()
    }

    class WalletResponseCreator : Parcelable.Creator<WalletResponse> {
        /**
         * The non-null assertion on name holds because writeToParcel always writes a non-null
         * name; Transient state is rebuilt from its defaults, not restored.
         */
        override fun createFromParcel(parcel: Parcel): WalletResponse =
            WalletResponse(
                walletId = parcel.readLong(),
                idValue = parcel.readLong(),
                order = parcel.readInt(),
                balance = parcel.readSerializable() as BigDecimal,
                balanceAvailable = parcel.readSerializable() as BigDecimal,
                balanceAvailableCashable = parcel.readSerializable() as BigDecimal,
                balanceInLocalCurrency = parcel.readSerializable() as BigDecimal?,
                currency = parcel.readSerializable() as CurrencyResponse,
                isAssignedToCard = parcel.readInt() != 0,
                firstFinancialTransactionDate = parcel.readString(),
                lastFinancialTransactionDate = parcel.readString(),
                shareOwnerPersonName = parcel.readString(),
                isShareIncoming = parcel.readInt() != 0,
                isDefaultWallet = parcel.readInt() != 0,
                accountNo = parcel.readLong(),
                name = parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<WalletResponse?> = arrayOfNulls(size)
    }
}
