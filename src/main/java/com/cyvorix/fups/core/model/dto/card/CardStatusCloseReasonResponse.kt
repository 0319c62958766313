/*
 * A close-reason entry holding a display order, a numeric key, a description and a virtual-card
 * visibility flag.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardStatusCloseReasonResponse(
  val order: Int,
  val key: Int,
  val desc: String,
  val invisibleForVirtualCard: Boolean
) : ResponseBase()
