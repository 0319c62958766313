package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.AmountModel
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import fm.c_2

/**
 * eftAmount is nullable but has no default value.
 */
@c_2(generateAdapter = true)
data class CustomerIbanReSendOtpResponse(
    val eftAmount: AmountModel?
) : ResponseBase()
