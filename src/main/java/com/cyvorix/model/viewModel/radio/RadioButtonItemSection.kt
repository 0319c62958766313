package com.cyvorix.model.viewModel.radio

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper

class RadioButtonItemSection(
    val text: String = "",
    private val desc: String = "",
    private var selected: Boolean = false,
    @Transient private var marginTop: Int = 0,
    @Transient private var marginBottom: Int = 0,
    private var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    private val layoutId: Int = R.layout.section_radio_button_item

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
        notifyPropertyChanged(136)
    }

    override fun getSectionLayoutId(): Int {
        return layoutId
    }

    override fun isExpanded(): Boolean {
        return isFilledBackground
    }

    override fun setExpanded(expanded: Boolean) {
        isFilledBackground = expanded
    }

    override fun getColumn(): Int {
        return itemIndex
    }

    /**
     * Height comes from marginBottom and width from marginTop, each converted from dp to px.
     */
    override fun getMinCellHeight(): Int {
        return ShadowHelper.dpToPxByDensity(marginBottom)
    }

    override fun getMinCellWidth(): Int {
        return ShadowHelper.dpToPxByDensity(marginTop)
    }

    /**
     * The hidden flag is reused to carry addPadding.
     */
    override fun isHidden(): Boolean {
        return addPadding
    }

    override fun setHidden(hidden: Boolean) {
        addPadding = hidden
    }
}
