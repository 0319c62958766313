/*
 * Request body carrying a new password; loggedInToken is @Transient, so only password goes into
 * JSON.
 */
package com.cyvorix.fups.core.model.dto.register

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePasswordRequest (
  val password : String = "",
  @Transient private val loggedInToken : String = "",
) : BaseRequest()
