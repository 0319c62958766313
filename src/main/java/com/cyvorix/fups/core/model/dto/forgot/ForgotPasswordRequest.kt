/*
 * Data class carrying a single principalValue string, empty by default, serialized by its
 * generated Moshi adapter.
 */
package com.cyvorix.fups.core.model.dto.forgot

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForgotPasswordRequest(
    val principalValue: String = ""
) : BaseRequest() { }
