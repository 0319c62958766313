/*
 * Response carrying one required sessionKey string on top of ResponseBase, with a Moshi adapter
 * generated through @JsonClass.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StartDigitalOnBoardingResponse(val sessionKey: String) : ResponseBase()
