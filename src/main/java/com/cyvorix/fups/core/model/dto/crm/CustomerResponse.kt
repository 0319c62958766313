/*
 * Carries id, kycLevel, kycLevelDesc and type, all non-null; the JSON key id is bound to the
 * property idValue.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.ResponseBase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerResponse(
  @Json(name = "id")
  val idValue: Long,
  val kycLevel: String,
  val kycLevelDesc: String,
  val type: String
) : ResponseBase()
