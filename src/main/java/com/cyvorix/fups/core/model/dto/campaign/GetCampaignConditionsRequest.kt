package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Request used to retrieve conditions for campaigns with the provided id.
 *
 * @property campaignDefinitionId Id of the campaign to fetch their conditions.
 */
@JsonClass(generateAdapter = true)
public data class GetCampaignConditionsRequest(
		val campaignDefinitionId: Long? = null
) : BaseRequest()
