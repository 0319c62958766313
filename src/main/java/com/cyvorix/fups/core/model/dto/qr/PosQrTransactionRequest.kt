/*
 * Request body that carries a received QrPosTransactionResponse back in bkmQRDataDTO, plus card,
 * share and wallet ids that each default to null and stay mutable.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.card.CardId
import com.cyvorix.fups.core.model.dto.share.ShareId
import com.cyvorix.fups.core.model.dto.wallet.WalletId

@JsonClass(generateAdapter = true)
class PosQrTransactionRequest(
    var bkmQRDataDTO: QrPosTransactionResponse,
    var cardId: CardId? = null,
    var shareId: ShareId? = null,
    var walletId: WalletId? = null,
) : BaseRequest()
