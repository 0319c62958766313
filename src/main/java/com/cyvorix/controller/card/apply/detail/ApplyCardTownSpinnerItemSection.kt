/*
 * Wraps a TownResponse as a spinner row: the town's name is the shown text, the response itself is
 * returned as the row's data, and item_apply_card_town_spinner is its layout. A selection callback
 * set through didSelectEvent is kept in clickListener and read back from there.
 */
package com.cyvorix.controller.card.apply.detail

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.address.TownResponse
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection

class ApplyCardTownSpinnerItemSection(private val town: TownResponse) : CylaRelItemSection() {

    override val text: String = town.name
    private var lineHidden: Boolean = false
    private var clickListener: ((View, DataTransferObject) -> Unit)? = null

    override var didSelectEvent: ((View, DataTransferObject) -> Unit)?
        get() = this.clickListener
        set(didSelectEvent) {
            this.clickListener = didSelectEvent
        }

    private val layoutRes: Int = R.layout.item_apply_card_town_spinner

    override val row: Int get() = layoutRes

    override val response: TownResponse get() = town

    override val isHideLine: Boolean get() = lineHidden

    companion object {
    }
}
