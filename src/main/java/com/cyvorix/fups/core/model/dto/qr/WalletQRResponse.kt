/*
 * Groups a wallet, an incoming share and a card list, and picks dashboardWallet once at
 * construction: walletDTO when present, else shareIncomingDTO, else null.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse

@JsonClass(generateAdapter = true)
open class WalletQRResponse(
    val cardDTOList: List<CardResponse>?,
    val shareIncomingDTO: ShareResponse?,
    val walletDTO: WalletResponse?,
) : ResponseBase(){
    val dashboardWallet: DashboardWalletInterface? = walletDTO ?: shareIncomingDTO
}
