package com.cyvorix.fups.core.model.dto.subscription

import com.cyvorix.fups.core.model.dto.base.BaseRequest
import fm.c_2

/**
 * justForNewMerchantList has no default, so every caller must set it explicitly.
 */
@c_2(generateAdapter = true)
data class VirtualCardMerchantListRequest(
    val justForNewMerchantList: Boolean
) : BaseRequest()
