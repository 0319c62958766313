/*
 * A banner row that keeps the base banner data and colors but inflates the big banner layout.
 * isLoading is not passed on, so it defaults to true whenever response is null.
 */
package com.cyvorix.fups.core.viewmodel.cardview

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse

data class BigBannerItemSection(
    override var response: BannerItemResponse? = null,
    override var didSelect: (((View, DataTransferObject) -> Unit)?) = null,
) : BannerItemSection(response, didSelect) {
    override val row: Int
        get() = R.layout.section_banner_big_item_view
}
