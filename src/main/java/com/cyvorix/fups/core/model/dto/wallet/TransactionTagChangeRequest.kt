/*
 * Request pairing a tagId with a walletTransactionId; both apply flags default to false when not
 * passed, but they may also be set to null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransactionTagChangeRequest(
    val tagId: IdValue,
    val walletTransactionId: IdValue,
    val applyToUpcomingTransactions: Boolean? = false,
    val applyToPreviousTransactions: Boolean? = false
) : BaseRequest()
