/*
 * Describes a wallet as the dashboard reads it: balances as MoneyInterface values, its currency
 * and supported features, a list of transactions, and a mutable display order. Because it extends
 * Parcelable, implementations can travel in a Bundle or an Intent.
 */
package com.cyvorix.fups.core.model.abstraction

import android.os.Parcelable
import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesResponse
import java.math.BigDecimal

interface DashboardWalletInterface: DataTransferObjectInterface, Parcelable {

    val totalAmount: BigDecimal

    val ownerId: Long?

    val walletId: Long?

    val accountId: Long?

    val currencyCode: String?

    val name: String

    val currency: CurrencyResponse

    val description: String?

    val iban: String?

    val maxBalance: MoneyInterface

    val availableBalance: MoneyInterface

    val reservedBalance: MoneyInterface

    val pendingBalance: MoneyInterface

    val limitAmount: BigDecimal

    val isEnabled2: Boolean

    val isPrimary: Boolean

    /**
     * order is the only var property. Currency features change through setCurrencyFeatures
     * instead.
     */
    var order: Int

    val currencyFeatures: SupportedCurrencyFeaturesResponse

    val timestamp: Long

    /**
     * Read by WalletFunctionType.ASSIGN_TO_CARD to choose between the car rental icon and the card
     * top-up icon.
     */
    val isCarRental: Boolean

    val transactions: ArrayList<WalletTransactionResponse>

    val updatedAt: Long

    fun setCurrencyFeatures(currencyFeatures: SupportedCurrencyFeaturesResponse)

}
