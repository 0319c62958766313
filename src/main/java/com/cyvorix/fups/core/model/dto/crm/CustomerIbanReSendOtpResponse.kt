/*
 * Response model with one nullable eftAmount and no default, so every construction must supply it.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerIbanReSendOtpResponse(
    val eftAmount: AmountModel?
) : ResponseBase()
