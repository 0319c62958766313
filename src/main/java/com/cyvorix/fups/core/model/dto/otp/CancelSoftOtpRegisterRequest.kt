/*
 * Moshi-serializable request body that adds a single Long id to BaseRequest.
 */
package com.cyvorix.fups.core.model.dto.otp

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CancelSoftOtpRegisterRequest (var id:Long): BaseRequest()
