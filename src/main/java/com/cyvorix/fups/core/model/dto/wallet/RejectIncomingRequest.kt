/*
 * Moshi-serialized request body rejecting an incoming item by reference, with an optional
 * block-list flag, reason and reject type.
 */
package com.cyvorix.fups.core.model.dto.wallet

import com.cyvorix.fups.core.enums.ShareRejectType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RejectIncomingRequest(
    val addToBlockedList: Boolean? = false,
    val reference: String?,
    val rejectReason: String? = null,
    val rejectType: String = ShareRejectType.NONE.value
) : BaseRequest()
