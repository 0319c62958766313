/*
 * Request body carrying one nullable id, mapped to JSON by IdRequestJsonAdapter.
 */
package com.cyvorix.fups.core.model.dto.common

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IdRequest(val id: Long?) : BaseRequest()
