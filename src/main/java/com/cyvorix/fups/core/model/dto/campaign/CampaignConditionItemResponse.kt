/*
 * Condition line for a campaign; every field defaults to null, so any key may be missing from the
 * JSON.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignConditionItemResponse (
    val campaignDefinitionId: Long? = null,
    val conditionText: String? = null,
    val showOrder: Int? = null
) : ResponseBase()
