package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.common.CurrencyResponse
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so a key missing from the JSON becomes null instead of failing. Moshi
 * finds the adapter for this class by its name with the JsonAdapter suffix, so renaming either
 * class breaks that lookup.
 */
@JsonClass(generateAdapter = true)
data class SplitPaymentIncomingApprovalResponse(
    val splitPaymentId: Long?,
    val transactionAmount: java.math.BigDecimal?,
    val participantAmount: java.math.BigDecimal?,
    val transactionAmountSent: java.math.BigDecimal?,
    val participantAmountSent: java.math.BigDecimal?,
    val transactionCurrency: CurrencyResponse?,
    val ownerPersonName: String?,
    val ownerPersonId: Long?,
    val approvalId: Long?,
    val endDate: String?,
    val startDate: String?,
    val isTransactionDone: Boolean?,
    val hasPartialPayment: Boolean?,
    val splitPaymentInsertDate: String?,
    val splitPaymentInsertTime: String?,
    override val infoText: String?,
    override var readAt: String?,
    override val notificationGuid: String?,
    val isDependent: Boolean? = null
) : WalletActionApprovalInterface {
    // Insert date and time joined by a single space; a missing part becomes empty
    private val insertDateTime =
        (if (splitPaymentInsertDate == null) "" else splitPaymentInsertDate) + " " + if (splitPaymentInsertTime == null) "" else splitPaymentInsertTime
    /**
     * With both date and time null, the result is a single space.
     */
    override val approvalGuid: String
        get() = insertDateTime
}
