/*
 * Request body naming a transaction type as a plain string rather than an enum.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest

@JsonClass(generateAdapter = true)
class WalletAndCardForQrRequest(
    val bkmKysTransactionType: String
) : BaseRequest()
