/*
 * Carries a user's answer to a split-payment approval as a Moshi-serializable request; every field
 * except approvalId has a default, so callers can pass just approvalId plus what they change.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.enums.ShareRejectType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class HandleAcceptanceOfSplitPaymentRequest(
    val approvalId: Long?,
    val addToBlockedList : Boolean = false,
    val isAccept : Boolean = false,
    val rejectReason : String = "",
    val shareRejectType: String = ShareRejectType.NONE.value,
    val walletId : Long? = null,
    val participantAmount: BigDecimal? = null,
    val userMessage : String? = null
) : BaseRequest()
