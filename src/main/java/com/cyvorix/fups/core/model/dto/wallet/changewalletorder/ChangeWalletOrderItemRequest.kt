/*
 * Pairs an item id with an integer order value, serialized by its generated Moshi adapter.
 */
package com.cyvorix.fups.core.model.dto.wallet.changewalletorder

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeWalletOrderItemRequest(
    val itemId: Long,
    val order: Int
)
