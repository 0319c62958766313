/*
 * Wraps a list of full phone numbers; afterUserSelected is transient, so JSON leaves it out and
 * decoding gives false.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class FupsMemberRequest(
  val fullPhoneNumberList: List<String>,
  @Transient
  val afterUserSelected: Boolean = false
) : BaseRequest()
