/*
 * Request body that adds a single justForNewMerchantList flag to BaseRequest; Moshi generates its
 * adapter.
 */
package com.cyvorix.fups.core.model.dto.subscription

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualCardMerchantListRequest(
    val justForNewMerchantList: Boolean
) : BaseRequest()
