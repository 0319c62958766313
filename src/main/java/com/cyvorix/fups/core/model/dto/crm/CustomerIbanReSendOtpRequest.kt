package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * customerOwnIbanId is a required, non-null Long with no default.
 */
@c_2(generateAdapter = true)
data class CustomerIbanReSendOtpRequest(
    val customerOwnIbanId: Long,
) : BaseRequest()
