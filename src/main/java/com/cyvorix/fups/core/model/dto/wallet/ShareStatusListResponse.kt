/*
 * Carries one share's status: its id, its status text, the people who accepted it with their
 * details, plain id lists for the pending, rejected and other people, and the incoming pending
 * approvals.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareStatusListResponse(
	val shareId: Long?,
	val shareStatus: String?,
    val acceptedStatusPersonIdList: List<FinancialStatusPersonApproveResponse>?,
    val pendingStatusPersonIdList: List<Long>?,
    val rejectedStatusPersonIdList: List<Long>?,
	val otherStatusPersonIdList: List<Long>?,
	val pendingStatusPersonIdListIncoming: List<ShareApprovalResponse>?
) : ResponseBase()
