/*
 * Request that carries one session key on top of BaseRequest, with a Moshi-generated adapter.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CompleteDigitalOnBoardingRequest(
    val sessionKey: String
) : BaseRequest()
