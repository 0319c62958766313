/*
 * A response that pairs a card with its wallets and incoming shares, merged into a single
 * dashboard list.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.abstraction.DashboardWalletInterface
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.card.CardResponse
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import com.cyvorix.fups.core.model.dto.wallet.WalletResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class CardQRResponse(
	val cardDTO: CardResponse,
	val shareIncomingDTO: List<ShareResponse>?,
	val walletDTOList: List<WalletResponse>?,
) : ResponseBase() {
	/**
	 * Wallets come first, then incoming shares. A null list counts as empty, so the result is an
	 * empty list rather than null when both are missing.
	 */
	val dashboardWallets: List<DashboardWalletInterface> = emptyList<DashboardWalletInterface>()
			.plus(walletDTOList ?: emptyList())
			.plus(shareIncomingDTO ?: emptyList())
}
