/*
 * Request body for creating a bill-payment order, serialized by a Moshi-generated adapter; alias
 * and both nullable source ids must be passed explicitly.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceCreateOrderRequest(
    val alias: String,
    val fromShareId: Long?,
    val fromWalletId: Long?,
    val invoiceInstitutionId: Long? = null,
    val subscriptionNo: String? = null,
    val subscriptionNoAdditional: String? = null,
    val walletTransactionId: Long? = null
): BaseRequest() {}
