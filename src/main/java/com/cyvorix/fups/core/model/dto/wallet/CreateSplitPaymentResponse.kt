package com.cyvorix.fups.core.model.dto.wallet

import fm.c_2

/**
 * splitPaymentId is a non-nullable Long with no default value.
 */
@c_2(generateAdapter = true)
data class CreateSplitPaymentResponse(
  val splitPaymentId: Long
)
