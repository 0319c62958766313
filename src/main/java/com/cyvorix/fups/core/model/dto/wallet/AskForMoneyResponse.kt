/*
 * Two nullable strings, reference and paymentLink, read and written by
 * AskForMoneyResponseJsonAdapter.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AskForMoneyResponse(
    val reference: String?,
    val paymentLink: String?,
)
