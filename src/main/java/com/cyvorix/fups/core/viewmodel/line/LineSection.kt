/*
 * Describes a horizontal divider row as a list item. The layout id, stroke thickness in dp (1
 * thin, 3 thick) and vertical padding in dp are fixed at construction. Size values are passed
 * through ShadowHelper.dpToPxByDensity each time they are read. The inherited isExpanded and
 * isHidden properties read and write the isFilledBackground and addPadding constructor flags.
 */
package com.cyvorix.fups.core.viewmodel.line

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper

class LineSection(
    private var addPadding: Boolean = false,
    override var isFilledBackground: Boolean = false,
    isThin: Boolean = true,
    addTopBottomPadding: Boolean = true,
    addTopBottomExtraPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutRes = R.layout.section_line
    private val thickness = if (isThin) 1 else 3
    /**
     * Extra padding only counts when padding is on: true/true gives 16, true/false gives 8, and
     * false gives 0 whatever the extra flag says.
     */
    private val verticalPadding = if (addTopBottomPadding) if (addTopBottomExtraPadding) 16 else 8 else 0
    private val topBottomPadding = verticalPadding
    private val bottomPadding = verticalPadding

    /**
     * Reads and writes isFilledBackground, so both names always hold the same value.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) { this.isFilledBackground = expanded }

    override val row: Int get() = layoutRes

    /**
     * Hiding the item is stored in addPadding; there is no separate hidden field.
     */
    override var isHidden: Boolean
        get() = addPadding
        set(hidden) { this.addPadding = hidden }

    fun getThickness(): Int = ShadowHelper.dpToPxByDensity(thickness)





    override val column: Int get() = itemIndex

    /**
     * minCellHeight and the minCellWidth below both derive from verticalPadding, so they always
     * return the same pixel value.
     */
    override val minCellHeight: Int get() = ShadowHelper.dpToPxByDensity(bottomPadding)

    override val minCellWidth: Int get() = ShadowHelper.dpToPxByDensity(topBottomPadding)

}
