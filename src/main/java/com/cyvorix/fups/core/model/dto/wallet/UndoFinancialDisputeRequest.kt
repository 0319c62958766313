/*
 * Request to undo a financial dispute, giving a description, the dispute reference and a list of
 * wallet transaction ids.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.IdValue
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UndoFinancialDisputeRequest(
    val description: String,
    val financialDisputeReferenceId: String,
    val walletTransactionIdList: List<IdValue>
) : BaseRequest()
