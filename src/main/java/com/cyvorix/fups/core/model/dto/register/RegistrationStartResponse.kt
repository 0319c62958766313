/*
 * Data model with a secret stored under the secretKey JSON key, a question and optional exception
 * info, with a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.register

import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationStartResponse(
    @Json(name = "secretKey")
    val secret: String,
    val question: String,
    var exceptionInfoResponse: ExceptionInfoResponse?
)
