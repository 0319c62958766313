/*
 * Request body for creating a tag budget; omitted fields default to currency 0, tag 0, a zero
 * target and a default WalletId.
 */
package com.cyvorix.fups.core.model.dto.budget

import com.squareup.moshi.JsonClass
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.wallet.WalletId
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class CreateTagBudgetRequest(
    val currency: Int? = 0,
    val tagId: Int? = 0,
    val target: BigDecimal = BigDecimal.ZERO,
    val walletId: WalletId = WalletId(),
) : BaseRequest()
