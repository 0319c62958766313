/*
 * A request to close a card permanently by reason key; the feedback text has an empty default when
 * it is omitted.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardStatusPermanentCloseRequest(
  val cardId: CardId,
  val cardStatusPermanentCloseReasonKey: Int,
  val freeTextUserFeedback: String = ""
) : BaseRequest()
