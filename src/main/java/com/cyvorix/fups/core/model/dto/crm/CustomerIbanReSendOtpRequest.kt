/*
 * Request model holding a single required customerOwnIbanId, with a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerIbanReSendOtpRequest(
    val customerOwnIbanId: Long,
) : BaseRequest()
