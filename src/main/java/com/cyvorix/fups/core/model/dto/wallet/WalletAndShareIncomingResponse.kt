/*
 * Response body pairing a list of shares with a list of wallets; both lists are required and
 * non-null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletAndShareIncomingResponse(
    val shareList: List<ShareResponse>,
    val walletList: List<WalletResponse>
) : ResponseBase()
