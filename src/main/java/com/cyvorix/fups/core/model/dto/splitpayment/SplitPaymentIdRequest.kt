/*
 * Request body that carries only a split payment id, mapped to JSON by Moshi.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitPaymentIdRequest(val splitPaymentId: Long) : BaseRequest()
