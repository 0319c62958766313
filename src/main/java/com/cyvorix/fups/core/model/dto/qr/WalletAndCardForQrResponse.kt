/*
 * Response carrying the last card, wallet and share ids of a related QR transaction and two
 * optional lists; every field is nullable, and both lists default to null.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.ResponseBase

@JsonClass(generateAdapter = true)
class WalletAndCardForQrResponse(
    val lastCardIdOfRelatedQrTransaction: Long?,
    val lastWalletIdOfRelatedQrTransaction: Long?,
    val lastShareIdOfRelatedQrTransaction: Long?,
    val walletAndShareIncomingQRList: List<WalletQRResponse>? = null,
    val cardQRList: List<CardQRResponse>? = null
) : ResponseBase()
