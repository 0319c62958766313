/*
 * Holds one split payment's status with per-status participant lists. Accepted entries are
 * response objects; pending, rejected and other are bare ids; pending incoming entries are full
 * approval records. Every field is nullable.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplitPaymentStatusListResponse(
    val splitPaymentId: Long?,
    val splitPaymentStatus: String?,
    val isTransactionDone: Boolean?,
    val acceptedStatusPersonIdList: List<FinancialStatusPersonApproveResponse>?,
    val pendingStatusPersonIdList: List<Long>?,
    val rejectedStatusPersonIdList: List<Long>?,
    val otherStatusPersonIdList: List<Long>?,
    val pendingStatusPersonIdListIncoming: List<SplitPaymentIncomingApprovalResponse>?
) : ResponseBase() {
}
