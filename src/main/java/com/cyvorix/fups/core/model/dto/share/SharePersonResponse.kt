/*
 * Response model for one person in a share, with defaults for every field except receiver.
 */
package com.cyvorix.fups.core.model.dto.share

import com.cyvorix.fups.core.enums.ShareAcceptStatus
import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.cyvorix.fups.core.model.dto.crm.PersonClientResponse
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SharePersonResponse(
    val receiver: PersonClientResponse,
    val shareAcceptStatus: String = "",
    val sharePersonId: Long = 0,
    val sharedAmount: BigDecimal = BigDecimal.ZERO,
    val sharedAmountUsed: BigDecimal = BigDecimal.ZERO,
) : ResponseBase() {

    @Transient
    val acceptStatus = ShareAcceptStatus.fromName(shareAcceptStatus)
}
