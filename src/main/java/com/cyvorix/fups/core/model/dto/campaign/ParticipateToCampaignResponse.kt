package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

/**
 * A convenient model for processing API responses on the participate to campaign call.
 *
 * @property campaignDefinitionDTO Information about the requested campaign definition.
 * @property participationSuccessMessage Message of successful operation.
 */
@JsonClass(generateAdapter = true)
public class ParticipateToCampaignResponse(
		public val campaignDefinitionDTO: CampaignItemResponse,
		public val participationSuccessMessage: String? = null
) : ResponseBase()
