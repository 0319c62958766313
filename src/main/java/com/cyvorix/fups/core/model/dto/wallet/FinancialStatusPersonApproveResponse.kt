/*
 * Extends ResponseBase with a nullable receiverPersonId and BigDecimal amount;
 * FinancialStatusPersonApproveResponseJsonAdapter converts it to and from JSON.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class FinancialStatusPersonApproveResponse(
    val receiverPersonId: Long?,
    val amount : BigDecimal?
) : ResponseBase()
