/*
 * Holds one split payment entry as it arrives in JSON, and a Moshi-generated adapter reads its
 * constructor properties. On construction it derives three values from the raw fields: a Money
 * built from amount and currency, a parsed status and a parsed source type, all marked transient.
 * isPassive reads the parsed status. dashboardWallet asks the current AppSession, on every access,
 * for the wallet matching participantWalletId.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.AppSession
import com.cyvorix.fups.core.enums.SplitPaymentStatus
import com.cyvorix.fups.core.enums.SplitPaymentTransactionSourceType
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletTransactionResponse
import com.cyvorix.fups.core.model.simple.Money
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SplitPaymentSummaryResponse(
    val cardId: Long?,
    val targetWalletId: Long?,
    val hasMore: Boolean,
    val splitPaymentDate: String,
    val splitPaymentDateTime: String,
    val splitPaymentDesc: String?,
    val splitPaymentSummaryText: String?,
    val splitPaymentId: Long,
    val splitPaymentOwnerPersonId: Long,
    val splitPaymentOwnerPersonName: String,
    val splitPaymentPersonId: Long?,
    val splitPaymentStatus: String,
    val transactionAmount: BigDecimal,
    val transactionAmountWillBeSent: BigDecimal?,
    val transactionAmountSent: BigDecimal?,
    val transactionCurrency: CurrencyResponse,
    val isOwnerIncluded: Boolean,
    val walletTransactionDTO: WalletTransactionResponse?,
    val totalParticipantCount: Int,
    val singleParticipantInfo: String?,
    val transactionSource: String,
    val isAcceptEnabled: Boolean?,
    val isPaymentEnabled: Boolean?,
    val isRejectEnabled: Boolean?,
    val isNoLongerShowEnabled: Boolean?,
    val ownerAmount: BigDecimal?,
    val participantAmount: BigDecimal?,
    val participantAmountSent: BigDecimal?,
    val participantAmountWillBeSent: BigDecimal?,
    val participantWalletId: Long?
) : DataTransferObject() {
    /**
     * Derived once from constructor values. The data class's equals, hashCode, toString and copy
     * cover only constructor properties, so this field takes no part in them and is rebuilt by a
     * copy.
     */
    @Transient
    private val transactionMoney = Money(transactionAmount, transactionCurrency)
    /**
     * The raw string stays in splitPaymentStatus; this parsed form, computed once, is what
     * isPassive compares against.
     */
    @Transient
    private val splitPaymentStatusType = SplitPaymentStatus.parseStatus(splitPaymentStatus)
    @Transient
    private val transactionSourceType = SplitPaymentTransactionSourceType.parseSourceType(transactionSource)

    /**
     * Gets the wallet matching the participant wallet id.
     */
    val dashboardWallet: DashboardWalletInterface?
        get() = AppSession.getInstance().findWallet(participantWalletId)

    /**
     * Reads the status parsed at construction, so parsing does not run again on each call.
     */
    val isPassive: Boolean
        get() = splitPaymentStatusType == SplitPaymentStatus.PASSIVE
}
