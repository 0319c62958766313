/*
 * Holds the optional filters for a wallet transaction query as a BaseRequest subtype that Moshi
 * converts to JSON. Every filter defaults to null, and period, tmc and transactionSearchPeriod
 * stay mutable so they can be set after construction.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletTransactionFilterRequest(
    val campaignDefinitionId: Long? = null,
    val cardId: Long? = null,
    val invoiceInstitutionId: Long? = null,
    val forOnlySplitPaymentAllowed: Boolean? = null,
    val forOnlyInvoicePaymentsWithoutOrder: Boolean? = null,
    val forOnlyFinancialDisputeCreated: Boolean? = null,
    val lastFinancialTransactionDate: String? = null,
    val originPersonId: Long? = null,
    var period: Long? = null,
    val tagId: Long? = null,
    val walletTransactionId: Long? = null,
    val personId: Long? = null,
    val shareId: Long? = null,
    var tmc: String? = null,
    val currencyNumeric: Int? = null,
    val walletName: String? = null,
    var transactionSearchPeriod: String? = null,
    val walletId: Long? = null) : BaseRequest() {
    /**
     * Marked transient so it stays out of the JSON; it starts false on every new instance, decoded
     * ones included.
     */
    @Transient
    var loaded = false
}
