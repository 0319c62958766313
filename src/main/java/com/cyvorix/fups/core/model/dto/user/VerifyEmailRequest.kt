/*
 * Request body carrying emailOtp, serialized by a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.user

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyEmailRequest(
    val emailOtp :String
) : BaseRequest()
