package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * id defaults to null, so the request can be built without arguments.
 */
@c_2(generateAdapter = true)
data class MakeSplitPaymentPassiveRequest(
    val id: Long? = null
): BaseRequest()
