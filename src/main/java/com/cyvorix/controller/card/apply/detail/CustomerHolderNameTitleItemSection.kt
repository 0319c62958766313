/*
 * A selectable title row drawn with section_customer_holder_name_title_item; changing isSelected
 * stores the flag and calls notifyPropertyChanged(BR.selected) so bound views update.
 */
package com.cyvorix.controller.card.apply.detail

import com.cyvorix.controller.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.BR

class CustomerHolderNameTitleItemSection(
    private var text: String,
    selected: Boolean = false,
    addPadding: Boolean = false
) : DataTransferObject() {

    private var selected: Boolean = selected
    private var addPadding: Boolean = addPadding

    override var isSelected: Boolean
        get() = selected
        set(value) {
        this.selected = value
        notifyPropertyChanged(BR.selected)
    }



    /**
     * Backed by the addPadding field, so building the row with addPadding = true makes isHidden
     * start out true.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(s) {
        addPadding = s
    }

    private val layoutRes: Int = R.layout.section_customer_holder_name_title_item

    override val row: Int get() = layoutRes



    fun getText(): String = text
}
