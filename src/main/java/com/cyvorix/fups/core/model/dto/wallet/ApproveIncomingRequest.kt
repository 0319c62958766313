/*
 * Request body with a non-null BigDecimal transferAmount, reference and fromWalletId, plus an
 * optional userMessage.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ApproveIncomingRequest(

    val transferAmount: BigDecimal,

    val reference: String,

    val fromWalletId: Long,

    val userMessage: String?

) : BaseRequest()
