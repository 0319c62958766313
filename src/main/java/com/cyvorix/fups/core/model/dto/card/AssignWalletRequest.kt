/*
 * Request with a required card id and optional share and wallet ids that default to null.
 */
package com.cyvorix.fups.core.model.dto.card

import com.cyvorix.fups.core.model.dto.base.BaseRequest

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class AssignWalletRequest(
    val cardId: Long,
    val shareId: Long? = null,
    val walletId:Long? = null
) : BaseRequest() {
}
