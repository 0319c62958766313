/*
 * Marks a header row in a swipe list by reporting CellType.HEADER, carries a title key, and
 * exposes its layout and position as row and column.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CellType
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class SwipeHeaderSection(
    val titleKey: String = "",
    private val itemIndex: Int = -1,
) : DataTransferObject() {
    private val layoutResId: Int = R.layout.section_swipe_header

    /** @see DataTransferObject.cellType */
    override val cellType: CellType
        get() = CellType.HEADER

    /** @see DataTransferObject.row */
    override val row: Int get() = layoutResId

    /** @see DataTransferObject.column */
    override val column: Int get() = itemIndex
}
