/*
 * Binds a campaign card to its layout with two callbacks, one for the item and one for the
 * copy-coupon button. A null response marks the card as loading by default. isHidden is stored in
 * the addPadding flag.
 */
package com.cyvorix.fups.core.viewmodel.cardview

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse

class CampaignItemSection(
    val response: CampaignItemResponse? = null,
    val didSelect: (((View, DataTransferObject) -> Unit)?) = null,
    val isLoading: Boolean = response == null,
    val copyCouponButtonClick: (((View, DataTransferObject) -> Unit)?) = null,
    private var addPadding: Boolean = false,
) : DataTransferObject() {
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override val row: Int
        get() = R.layout.section_campaign_item

    /**
     * These read-only aliases return the constructor's response and callbacks unchanged.
     */
    val campaignItem: CampaignItemResponse? get() = response
    val onItemClick: ((View, DataTransferObject) -> Unit)? get() = didSelect
    val onButtonClick: ((View, DataTransferObject) -> Unit)? get() = copyCouponButtonClick
}
