/*
 * Holds an institution id, a required subscription number and an optional additional one; it is
 * Java-serializable and mapped to JSON by Moshi.
 */
package com.cyvorix.fups.core.model.dto.billpayment

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RepeatDtoForInvoicePayment(
	val invoiceInstitutionId: Long,
	val subscriptionNo: String,
	val subscriptionNoAdditional: String?,
) : Serializable
