/*
 * Request body for listing split-payment summaries; unless the second flag is given, it is the
 * opposite of the first.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitPaymentSummaryListRequest(
    val listAllWaitingAndAllDone: Boolean,
    val listAllWaitingAndPartialDone: Boolean = listAllWaitingAndAllDone.not()
): BaseRequest()
