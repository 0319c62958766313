/*
 * Error details: a mutable message, optional extra details and trace id, and a numeric code
 * defaulting to 0.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class ExceptionInfoResponse(
    var errorMessage: String?,
    val errorDetails: String? = null,
    val traceId: String? = null,
    val code: Int = 0
){

}
