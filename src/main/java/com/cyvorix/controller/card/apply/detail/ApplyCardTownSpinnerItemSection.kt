package com.cyvorix.controller.card.apply.detail

import android.view.View
import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.address.TownResponse
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.viewmodel.spinner.CylaRelItemSection

/**
 * Each row of the bottom-sheet town list wraps one TownResponse and hands it back unchanged
 * through getResponse.
 */
class ApplyCardTownSpinnerItemSection(private val town: TownResponse) : CylaRelItemSection() {

    /**
     * Read once at construction, so getText keeps returning this value even if the town's value
     * changes later.
     */
    private val text: String = town.getValue()
    private var selected3: Boolean = false
    private var clickListener: ((View?, DataTransferObject?) -> Unit)? = null

    /**
     * Stored as given and returned by getDidSelectEvent; passing null clears it.
     */
    override fun setDidSelectEvent(didSelectEvent: ((View?, DataTransferObject?) -> Unit)?) {
        this.clickListener = didSelectEvent
    }

    override fun getDidSelectEvent(): ((View?, DataTransferObject?) -> Unit)? {
        return this.clickListener
    }

    private val layoutRes: Int = R.layout.section_dynamic_spinner_item

    override val row: Int get() = layoutRes

    override fun getResponse(): TownResponse{
        return town
    }

    override fun getText(): String {
        return text
    }

    override fun isHideLine(): Boolean {
        return selected3
    }

    companion object {
    }
}
