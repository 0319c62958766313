/*
 * Request body that carries a banner type as a plain string.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.enums.BannerType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerRequest(
    val bannerType: String
) : BaseRequest() {
    /**
     * Stores the enum's toString result, so the JSON holds whatever text BannerType.toString
     * returns.
     */
    constructor(bannerType: BannerType) : this(bannerType.toString())
}
