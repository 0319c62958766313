/*
 * Request model with a required contract date and document name and an optional document hash.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerContractRequest(
    val contractDate: String,
    val documentName: String,
    val documentHash: String?
): BaseRequest()
