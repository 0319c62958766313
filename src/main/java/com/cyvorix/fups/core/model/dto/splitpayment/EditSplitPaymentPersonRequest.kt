/*
 * Gives one participant's new amount for a record; recordId defaults to 0 when not supplied.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class EditSplitPaymentPersonRequest(
    val participantAmountNew: BigDecimal,
    val recordId: Long = 0
): BaseRequest()
