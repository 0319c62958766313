/*
 * Request body holding only the secureCardId, serialized through a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSecureCardRequest(
    val secureCardId: Long,
) : BaseRequest()
