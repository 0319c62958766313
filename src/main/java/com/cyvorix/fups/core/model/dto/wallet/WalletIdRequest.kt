/*
 * Request body carrying one optional wallet id, which is null by default.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletIdRequest(
    val walletId:Long? = null
):BaseRequest()
