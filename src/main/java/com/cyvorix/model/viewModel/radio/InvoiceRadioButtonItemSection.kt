/*
 * A radio-button list row for a waiting invoice, drawn with a fixed layout and placed by its item
 * index. Selection changes reach data binding through BR.selected. The expanded state is stored in
 * the filled-background flag.
 */
package com.cyvorix.model.viewModel.radio

import android.view.View
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.model.dto.billpayment.InvoiceAllWaitingResponse
import com.cyvorix.fups.core.BR

class InvoiceRadioButtonItemSection(
    val response: InvoiceAllWaitingResponse,
    val titleKey: String? = "",
    val title: String? = "",
    val descKey: String? = "",
    val desc: String? = "",
    val amountMoney: String? = "",
    private var selected: Boolean = false,
    private val hideLine: Boolean = false,
    private var didSelectEvent: ((View, DataTransferObject) -> Unit)? = null,
    override var isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    private val layoutId: Int = R.layout.section_invoice_radio_button_item

    /**
     * Setting this notifies BR.selected so bound views redraw; writing the private field directly
     * would skip that.
     */
    override var isSelected: Boolean
        get() {
        return selected
    }
        set(selected) {
        this.selected = selected
        notifyPropertyChanged(BR.selected)
    }



    override val row: Int get() {
        return layoutId
    }

    override val column: Int get() {
        return itemIndex
    }

    /**
     * Reading or writing isExpanded goes straight to isFilledBackground, so the two can never
     * differ.
     */
    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(expanded) {
        isFilledBackground = expanded
    }



    fun isHideLine(): Boolean {
        return hideLine
    }
}
