/*
 * Wraps the list of per-participant edits; the list defaults to empty when the JSON omits it.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditSplitPaymentRequest(
    val splitPaymentPersonEditDTOList: List<EditSplitPaymentPersonRequest> = emptyList()
): BaseRequest()
