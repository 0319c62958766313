/*
 * Request body with the accepted BigDecimal amount and, optionally, an IdValue entityId and a
 * userMessage, serialized by a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ApproveTalmeVoRequest(

    val acceptedAmount: BigDecimal,

    val entityId: IdValue?,

    val userMessage: String?

) : BaseRequest()
