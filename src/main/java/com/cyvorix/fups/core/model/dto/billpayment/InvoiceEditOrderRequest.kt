/*
 * Request body for editing the order given by invoiceOrderId, with an alias and a nullable share
 * or wallet source.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceEditOrderRequest(
    val alias: String,
    val fromShareId: Long?,
    val fromWalletId: Long?,
    val invoiceOrderId: Long
): BaseRequest() {}
