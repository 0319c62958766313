/*
 * Customer instruction with a required body and order and an optional title and icon name, parsed
 * by its generated JSON adapter.
 */
package com.cyvorix.fups.core.model.dto.common

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CustomerInstructionResponse(
    val instructionBody: String,
    val instructionTitle: String?,
    val instructionIconName: String?,
    val order: Int
) : ResponseBase() {
}
