/*
 * Carries two lists of item and order pairs, walletOrders and shareOrders, as one JSON object.
 */
package com.cyvorix.fups.core.model.dto.wallet.changewalletorder

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeWalletOrderRequest(
    val walletOrders: List<ChangeWalletOrderItemRequest>,
    val shareOrders: List<ChangeWalletOrderItemRequest>
)
