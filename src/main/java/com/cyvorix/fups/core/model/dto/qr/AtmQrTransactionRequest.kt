/*
 * Request body for an ATM QR transaction: amount, location and card, plus an optional share or
 * wallet.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * When JSON omits bkmQRData it defaults to the empty string.
 */
@JsonClass(generateAdapter = true)
class AtmQrTransactionRequest(
	val amount: BigDecimal,
	var bkmQRData: String = "",
	val location: LocationDto,
	val cardId: CardId,
	val shareId: ShareId?,
	val walletId: WalletId?,
) : BaseRequest()
