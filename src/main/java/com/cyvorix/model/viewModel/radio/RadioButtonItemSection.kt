/*
 * A generic radio-button list row whose margins and padding flag are carried through
 * DataTransferObject's layout properties. row gives the layout, column the item index,
 * minCellHeight and minCellWidth the bottom and top margins converted from dp to pixels, and
 * isHidden the padding flag.
 */
package com.cyvorix.model.viewModel.radio

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR

class RadioButtonItemSection(
    val text: String = "",
    private val desc: String = "",
    private var selected: Boolean = false,
    @Transient private var marginTop: Int = 0,
    @Transient private var marginBottom: Int = 0,
    override var isFilledBackground: Boolean = false,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    private val layoutId: Int = R.layout.section_radio_button_item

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

    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(expanded) {
        isFilledBackground = expanded
    }



    override val column: Int get() {
        return itemIndex
    }

    /**
     * For example, a marginBottom of 8 gives 8 dp converted to pixels at the device density, and
     * the default 0 gives 0.
     */
    override val minCellHeight: Int get() {
        return ShadowHelper.dpToPxByDensity(marginBottom)
    }

    override val minCellWidth: Int get() {
        return ShadowHelper.dpToPxByDensity(marginTop)
    }

    /**
     * Setting isHidden only changes addPadding; this class does nothing else with it.
     */
    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        addPadding = hidden
    }


}
