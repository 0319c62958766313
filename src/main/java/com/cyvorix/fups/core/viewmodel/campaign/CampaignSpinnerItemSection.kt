/*
 * Adapts a campaign item response into a spinner row by passing its title and formatted
 * active-period earning to the spinner base class, with an empty string when there is no earning.
 * The class keeps its own selected and padding flags. Setting isSelected stores the flag and then
 * fires a selected-property change so bound views refresh.
 */
package com.cyvorix.fups.core.viewmodel.campaign

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.campaign.CampaignItemResponse
import com.cyvorix.fups.core.viewmodel.spinner.TitleAndMoneyInfoSpinnerItemSection

class CampaignSpinnerItemSection(
    response: CampaignItemResponse,
    didSelectEvent: ((View, DataTransferObject) -> Unit)?,
    override val hideLine: Boolean,
    private var selected: Boolean,
    private var addPadding: Boolean
) : TitleAndMoneyInfoSpinnerItemSection(
    response.campaignTitle,
    response.activePeriodEarning?.formatDisplay() ?: "",
    didSelectEvent,
    hideLine,
    selected = selected,
    addPadding = addPadding
) {
    override var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
            notifyPropertyChanged(BR.selected)
        }

    /**
     * isHidden reads and writes the addPadding flag and sends no change notification, unlike
     * isSelected.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override val isHideLine: Boolean
        get() = hideLine

    override val response: CampaignItemResponse = response
}
