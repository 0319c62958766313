package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.enums.ShareRejectType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Request for rejecting a share.
 */
@JsonClass(generateAdapter = true)
data class RejectShareRequest(
    val addToBlockedList: Boolean? = false,
    val id: Long? = null,
    val approvalId: Long? = null,
    val rejectReason: String? = null,
    val shareRejectType: String = ShareRejectType.NONE.value,
) : BaseRequest()
