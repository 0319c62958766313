package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

/**
 * Request to participate in the [campaignDefinitionId].
 *
 * @property campaignDefinitionId Id of the campaign that user will participate in.
 * @property dataEntryValue Conditional extra data that needs to be be provided to complete the participation.
 */
@JsonClass(generateAdapter = true)
public class ParticipateToCampaignRequest(
		val campaignDefinitionId: Long,
		val dataEntryValue: String? = null
) : BaseRequest()
