/*
 * Response holding the id of a split payment, read from JSON by Moshi.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSplitPaymentResponse(
  val splitPaymentId: Long
)
