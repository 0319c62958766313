/*
 * Mutable request for creating a share, serialized by Moshi, with defaults of zero amounts, false
 * flags and empty lists. Its enum and wallet views are computed on every read. The stored strings
 * are passed to fromValue, and walletId is looked up through AppSession; that lookup feeds the
 * money and currency properties.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.ReceiverAmountType
import com.cyvorix.fups.core.enums.TagInfoType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletRequest
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class CreateSharingRequest (
    var walletId: Long? = null,
    var shareAmount: BigDecimal = BigDecimal.ZERO,
    var spentAmount: BigDecimal = BigDecimal.ZERO,
    var isBlocked: Boolean = false,
    var isRepeatEveryMonth: Boolean = false,
    var shareName: String? = null,
    var iconName: String? = null,
    var receiverAmountType: String? = null,
    var sharePersonList: List<SharePersonCreation> = listOf(),
    var shareRestrictionList: List<ShareRestrictionCreation> = listOf(),
    var endDate: String? = null,
    var walletRequest: WalletRequest? = null,
    var chatMessageId: String? = null
) : BaseRequest() {
    val receiverAmountTypeEnum: ReceiverAmountType? get() {
        return ReceiverAmountType.fromValue(receiverAmountType)
    }

    val tagInfoType: TagInfoType get() {
        return TagInfoType.fromValue(iconName)
    }

    /**
     * Looked up again on each access, so the result follows whatever wallets AppSession holds at
     * that moment.
     */
    val dashboardWallet: DashboardWalletInterface? get() = AppSession.instance.findWallet(walletId)

    /**
     * Pairs the raw amount with the wallet's currency; if no wallet is found, the result is null
     * rather than a Money without a currency.
     */
    val shareAmountMoney: Money? get() {
        val wallet = this.dashboardWallet
        return if (wallet != null) Money(this.shareAmount, wallet.currency) else null
    }

    val spentAmountMoney: Money? get() {
        val wallet = this.dashboardWallet
        return if (wallet != null) Money(this.spentAmount, wallet.currency) else null
    }

    /**
     * True only when the stored receiverAmountType string parses to CAN_USE_ALL_SHARED_AMOUNT.
     */
    fun canUseAllSharedAmount(): Boolean {
        return (this.receiverAmountTypeEnum == ReceiverAmountType.CAN_USE_ALL_SHARED_AMOUNT)
    }

    val currency: CurrencyResponse? get() {
        val wallet = this.dashboardWallet
        return if (wallet != null) wallet.currency else null
    }

}
