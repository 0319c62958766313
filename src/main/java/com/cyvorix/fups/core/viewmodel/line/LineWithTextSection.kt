/*
 * Describes a divider row with a title key. It fixes the layout id, a thickness of 1 or 3 dp, and
 * top and bottom padding of 8 or 0 dp when constructed. Unlike LineSection, it has no
 * extra-padding option, and isFilledBackground defaults to true.
 */
package com.cyvorix.fups.core.viewmodel.line

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper

class LineWithTextSection(
    private val titleKey: String = "",
    private val isThin: Boolean = true,
    private val addTopBottomPadding: Boolean = true,
    override var isFilledBackground: Boolean = true,
    private var addPadding: Boolean = false,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    private val layoutRes = R.layout.section_line_with_text
    private val thickness = if (isThin) 1 else 3
    private val topPadding = if (addTopBottomPadding) 8 else 0
    private val bottomPadding = if (addTopBottomPadding) 8 else 0

    /**
     * isExpanded is a second name for isFilledBackground, and isHidden below is a second name for
     * addPadding.
     */
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(expanded) { this.isFilledBackground = expanded }

    override val row: Int get() = layoutRes

    fun getThickness(): Int = ShadowHelper.dpToPxByDensity(thickness)

    override var isHidden: Boolean
        get() = addPadding
        set(hidden) { this.addPadding = hidden }





    fun getTitleKey() = titleKey

    override val column: Int get() = itemIndex

    /**
     * Both minimum cell sizes come from the same 8-or-0 dp choice, so width and height always
     * match.
     */
    override val minCellHeight: Int get() = ShadowHelper.dpToPxByDensity(bottomPadding)

    override val minCellWidth: Int get() = ShadowHelper.dpToPxByDensity(topPadding)


}
