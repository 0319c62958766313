package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * A missing list becomes empty, so the property is never null.
 */
@c_2(generateAdapter = true)
data class EditSplitPaymentRequest(
    val splitPaymentPersonEditDTOList: List<EditSplitPaymentPersonRequest> = emptyList()
): BaseRequest()
