/*
 * Holds three optional OAuth2 values, each defaulting to null; nested under
 * PersonRegisterRequest.oAuth2Data.
 */
package com.cyvorix.fups.core.model.dto.register

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuth2DataInfo(
  val code: String? = null,
  val userId: String? = null,
  val token: String? = null,
) : BaseRequest()
