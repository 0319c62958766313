/*
 * Carries the institution id and subscription numbers for a waiting-invoices request, serialized
 * through Moshi; subscriptionNoAdditional may be null.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvoiceAllWaitingRequest(
    val invoiceInstitutionId: Long,
    val subscriptionNo: String,
    val subscriptionNoAdditional: String?
) : BaseRequest()
