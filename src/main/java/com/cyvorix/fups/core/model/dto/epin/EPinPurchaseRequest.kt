/*
 * Purchase request for a quantity of one game item, with a required phone number and an optional
 * email, share id and wallet id.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EPinPurchaseRequest(
        val email: String?,
        val phoneNumber: String,
        val gameItemId: Long,
        val quantity: Int,
        val shareId: ShareId?,
        val walletId: WalletId?
) : BaseRequest()
