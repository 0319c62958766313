/*
 * Request that carries one optional id, null by default, serialized by a generated Moshi adapter.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeSplitPaymentPassiveRequest(
    val id: Long? = null
): BaseRequest()
