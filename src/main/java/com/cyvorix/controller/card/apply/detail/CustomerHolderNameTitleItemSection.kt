package com.cyvorix.controller.card.apply.detail

import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * isHidden and setHidden read and write addPadding; there is no separate hidden flag.
 */
class CustomerHolderNameTitleItemSection(
    private var text: String,
    selected1: Boolean = false,
    addPadding: Boolean = false
) : DataTransferObject() {

    private var selected4: Boolean = selected1
    private var addPadding: Boolean = addPadding

    override fun setSelected(value: Boolean) {
        this.selected4 = value
        // Only this setter notifies observers; setHidden changes state without any notification.
        notifyPropertyChanged(136)
    }

    override fun isSelected(): Boolean = selected4

    override fun isHidden(): Boolean = addPadding

    private val layoutRes: Int = R.layout.section_customer_holder_name_title_item

    override fun getRow(): Int = layoutRes

    override fun setHidden(s: Boolean) {
        addPadding = s
    }

    fun getText(): String = text
}
