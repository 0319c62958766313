/*
 * Request body for creating a wallet from a name and a numeric currency code; both are required.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletCreateRequest(val walletName : String,
                               val currencyNumeric: Int) : BaseRequest()
