/*
 * Base view model for campaign banners that binds a banner response and its click callback to a
 * layout. With no response, isLoading defaults to true. Colors are computed on each read from the
 * response's light color strings, with fixed fallbacks.
 */
package com.cyvorix.fups.core.viewmodel.cardview

import android.graphics.Color
import android.view.View
import app.contacts.ResourceHelper
import app.dateutil.parseColor
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.BannerItemResponse

open class BannerItemSection(
    open var response: BannerItemResponse? = null,
    open var didSelect: (((View, DataTransferObject) -> Unit)?) = null,
    open val isLoading: Boolean = response == null,
) : DataTransferObject() {

    /**
     * The light background color string is parsed when present, and blackLightest is used when the
     * response or its color is null.
     */
    val backgroundColor: Int
        get() = response?.lightBackgroundColor?.let {
            it.parseColor()
        } ?: ResourceHelper.getColor(R.color.blackLightest)

    /**
     * The text color falls back to white when the response or its light text color is missing.
     */
    val textColor: Int
        get() = response?.lightTextColor?.let {
            it.parseColor()
        } ?: Color.WHITE

    override val row: Int
        get() = R.layout.section_banner_standart_item_view

    /**
     * clickAction and onClick both return the same didSelect callback.
     */
    val clickAction: ((View, DataTransferObject) -> Unit)? get() = didSelect
    val onClick: ((View, DataTransferObject) -> Unit)? get() = didSelect
}
