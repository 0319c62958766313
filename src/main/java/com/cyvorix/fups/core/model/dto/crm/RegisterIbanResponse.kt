/*
 * Response with a required registerIbanId and an optional eftAmount, read through its generated
 * Moshi adapter.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterIbanResponse(
    val registerIbanId: Long,
    val eftAmount: AmountModel?
) : ResponseBase() {
}
