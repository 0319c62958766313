package com.cyvorix.fups.core.viewmodel.line

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper

class LineSection(
    private var addPadding: Boolean = false,
    private var isFilledBackground: Boolean = false,
    isThin: Boolean = true,
    addTopBottomPadding: Boolean = true,
    addTopBottomExtraPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutRes = R.layout.section_line
    private val thickness = if (isThin) 1 else 3
    /**
     * Padding is 16 dp with extra padding, 8 dp without, and 0 when top/bottom padding is off; the
     * extra flag only counts when padding is on.
     */
    private val verticalPadding = if (addTopBottomPadding) if (addTopBottomExtraPadding) 16 else 8 else 0
    private val topBottomPadding = verticalPadding
    private val bottomPadding = verticalPadding

    override fun isExpanded(): Boolean = isFilledBackground

    override fun getRow(): Int = layoutRes

    /**
     * The hidden state is stored in addPadding.
     */
    override fun isHidden(): Boolean = addPadding

    fun getThickness(): Int = ShadowHelper.dpToPxByDensity(thickness)

    override fun setHidden(hidden: Boolean) { this.addPadding = hidden }

    override fun setExpanded(expanded: Boolean) { this.isFilledBackground = expanded }

    override fun getColumn(): Int = itemIndex

    /**
     * Minimum height and width both come from the same vertical padding, in pixels.
     */
    override fun getMinCellHeight(): Int = ShadowHelper.dpToPxByDensity(bottomPadding)

    override fun getMinCellWidth(): Int = ShadowHelper.dpToPxByDensity(topBottomPadding)

}
