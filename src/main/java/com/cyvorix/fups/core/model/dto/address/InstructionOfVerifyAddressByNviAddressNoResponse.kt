/*
 * Response body carrying customer instruction entries and an optional image URL, both defaulted so
 * either may be missing from the JSON.
 */
package com.cyvorix.fups.core.model.dto.address

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.common.CustomerInstructionResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstructionOfVerifyAddressByNviAddressNoResponse(
    val customerInstructionList: List<CustomerInstructionResponse> = emptyList(),
    val  howToImageUrl: String? = null
): ResponseBase()
