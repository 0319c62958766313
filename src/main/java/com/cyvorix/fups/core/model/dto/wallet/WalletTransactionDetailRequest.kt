/*
 * Request body carrying one optional wallet transaction id, defaulting to null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WalletTransactionDetailRequest(
    val walletTransactionId: Long? = null
) : BaseRequest()
