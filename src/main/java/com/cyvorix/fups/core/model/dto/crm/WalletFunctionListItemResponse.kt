/*
 * Holds one wallet's id, optional share id and functions; the transient selected flag is not
 * serialized.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletFunctionListItemResponse(
    val walletId: Long?,
    val shareId: Long? = null,
    val functions: List<WalletFunctionResponse>,
) {
    @Transient var selected: Boolean = false
}
