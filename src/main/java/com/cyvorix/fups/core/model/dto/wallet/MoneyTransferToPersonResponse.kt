/*
 * Response to a person transfer, carrying a transaction id that may be absent or null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoneyTransferToPersonResponse(
        val transactionUniqueIdFrom: Long?
)
