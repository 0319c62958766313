/*
 * A data-class banner with the same standard banner layout as its base class, giving equality and
 * copy over its response and callback.
 */
package com.cyvorix.fups.core.viewmodel.cardview

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse

data class StandardBannerItemSection(
    override var response: BannerItemResponse? = null,
    override var didSelect: (((View, DataTransferObject) -> Unit)?) = null,
) : BannerItemSection(response, didSelect) {
    override val row: Int
        get() = R.layout.section_banner_standart_item_view
}
