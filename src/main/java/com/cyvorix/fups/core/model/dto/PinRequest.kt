/*
 * Request body holding a PIN string that defaults to empty when omitted.
 */
package com.cyvorix.fups.core.model.dto

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PinRequest(val pin: String = "") : BaseRequest()
