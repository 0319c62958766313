/*
 * Holds the current KYC limit with optional previous and next levels; allLevels joins them in that
 * order and treats an absent list as empty.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKycLimitSummaryResponse(
    val previousLevels: List<LimitResponse>?,
    val current: LimitResponse,
    val nextLevels: List<LimitResponse>?,
) : ResponseBase() {
    val allLevels get() = (previousLevels.orEmpty() + current + nextLevels.orEmpty())
}
