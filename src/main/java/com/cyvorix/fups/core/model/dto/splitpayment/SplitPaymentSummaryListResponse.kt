/*
 * Holds four lists of split-payment summaries, incoming and outgoing, each split into active and
 * non-active; every list defaults to empty when its key is absent.
 */
package com.cyvorix.fups.core.model.dto.splitpayment

import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitPaymentSummaryListResponse(
  val allIncomingListActive: List<SplitPaymentSummaryResponse> = emptyList(),
  val allIncomingListNoneActive: List<SplitPaymentSummaryResponse> = emptyList(),
  val allOutgoingListActive: List<SplitPaymentSummaryResponse> = emptyList(),
  val allOutgoingListNoneActive: List<SplitPaymentSummaryResponse> = emptyList()
) : DataTransferObject()
