/*
 * Empty base for response DTOs, inheriting DataTransferObject's view and binding state.
 */
package com.cyvorix.fups.core.model.dto.base

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ResponseBase: DataTransferObject()
