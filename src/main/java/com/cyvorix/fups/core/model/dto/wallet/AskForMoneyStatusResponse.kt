/*
 * Groups ask-for-money entries into lists. Accepted entries are approval responses; pending,
 * rejected and other entries are id strings. Incoming pending entries are
 * AskForMoneyIncomingApprovalResponse objects, and only that list is declared non-null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AskForMoneyStatusResponse(
    val acceptedAskForMoneyIdList: List<FinancialAskForMoneyStatusPersonApproveResponse>?,
    val pendingAskForMoneyIdList: List<String>?,
    val rejectedAskForMoneyIdList: List<String>?,
    val otherAskForMoneyIdList: List<String>?,
    val pendingAskForMoneyIdListIncoming: List<AskForMoneyIncomingApprovalResponse>
): ResponseBase()
