/*
 * Holds a single nullable icon string plus inherited display flags seeded from constructor
 * arguments, with section_icon_view as its row layout.
 */
package com.cyvorix.model.iconview

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class IconViewSection(val icon: String?,
                      isFilledBackground: Boolean = false,
                      addPadding: Boolean = false,
                      itemIndex: Int = -1) : DataTransferObject() {

    override var isFilledBackground: Boolean = isFilledBackground

    override var isHidden: Boolean = addPadding

    override val column: Int = itemIndex

    override val row: Int = R.layout.section_icon_view

    /**
     * Alias that re-reads isFilledBackground on each access, so it follows later writes to that
     * var.
     */
    val isAlternateBackground: Boolean get() = isFilledBackground
}
