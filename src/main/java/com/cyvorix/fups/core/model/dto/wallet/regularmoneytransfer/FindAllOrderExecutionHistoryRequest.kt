/*
 * Request body carrying an optional money transfer order id, which may be null, on top of
 * BaseRequest.
 */
package com.cyvorix.fups.core.model.dto.wallet.regularmoneytransfer

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindAllOrderExecutionHistoryRequest(
    val moneyTransferOrderId: Long?,
) : BaseRequest()
