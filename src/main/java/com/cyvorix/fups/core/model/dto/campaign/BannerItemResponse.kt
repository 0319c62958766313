/*
 * Holds one banner's fields from the server, all nullable, plus computed title, subtitle and
 * imageUrl views that map onto the raw banner fields.
 */
package com.cyvorix.fups.core.model.dto.campaign

import com.cyvorix.fups.core.model.dto.base.ResponseBase
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerItemResponse (
    val bannerBody: String?,
    val bannerBodyDetailed: String?,
    val bannerId: Long?,
    val bannerLargeImageUrl: String?,
    val bannerSmallImageUrl: String?,
    val bannerTitle: String?,
    val campaignDefinitionId: Long?,
    val darkBackgroundColor: String?,
    val darkTextColor: String?,
    val lightBackgroundColor: String?,
    val lightTextColor: String?,
) : ResponseBase() {
    val title: String? get() = bannerTitle
    val subtitle: String? get() = bannerBody
    /**
     * Uses the large image when it is present and falls back to the small one; if both are null,
     * the result is null.
     */
    val imageUrl: String? get() = bannerLargeImageUrl ?: bannerSmallImageUrl
}
