/*
 * Backs the dashboard virtual-card limit row. setResponse can replace the response after
 * construction, and the limit getters read it on every access. Because this is a data class,
 * equals and hashCode cover the four constructor properties, so calling setResponse or changing a
 * flag changes them too.
 */
package com.cyvorix.model.poko.recyclerview.item

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.card.virtual.VirtualCardLimitResponse
import com.cyvorix.fups.core.model.simple.Money
import com.cyvorix.fups.core.model.simple.MoneyInterface
import com.cyvorix.fups.core.viewmodel.button.ButtonSection
import app.dateutil.capitalizeWords
import java.math.BigDecimal

data class VirtualCardLimitItemSection(
    private var response: VirtualCardLimitResponse? = null,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val onViewClick: ((View) -> Unit)? = null
) : DataTransferObject() {

    fun setResponse(response: VirtualCardLimitResponse?) {
        this.response = response
    }

    val hasResponse: Boolean
        get() = response != null

    override var isHidden: Boolean
        get() = addPadding
        set(hidden) {
        this.addPadding = hidden
    }



    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) {
        this.isFilledBackground = expanded
    }



    private val layoutResId = R.layout.section_dashboard_virtual_card_info
    override val row: Int get() {
        return layoutResId
    }

    /**
     * With no response the limit is zero. Money gets no currency here, unlike the other rows,
     * which pass the response currency.
     */
    val limitAvailable: MoneyInterface
        get() = Money(response?.limitAvailable ?: BigDecimal.ZERO)

    val limitAvailableText: String
        get() = limitAvailable.formatDisplay()

    val titleText: String
        get() = "VirtualCardLimit".capitalizeWords()

    /**
     * Calls onViewClick only when a callback was given and ButtonSection.isClickAllowed() returns
     * true; otherwise the click is dropped without notice.
     */
    fun dispatchViewClick(view: View) {
        onViewClick?.let {
            if (ButtonSection.isClickAllowed())
                it.invoke(view)
        }
    }

}
