/*
 * Holds the wallet id, phone number and amount that its adapter requires, plus an optional message
 * and chat message id that default to null.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class AskForMoneyRequest(
    val askingPersonWalletId: Long,
    val askedPersonFullPhoneNumber: String,
    val askingAmount: BigDecimal,
    val askingPersonMessage: String? = null,
    val chatMessageId: String? = null
) : BaseRequest()
