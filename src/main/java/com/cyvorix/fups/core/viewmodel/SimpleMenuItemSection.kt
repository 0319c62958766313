/*
 * Describes a plain menu row with a title key, an optional divider and arrow, and a click
 * callback, and exposes its layout and position as row and column.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper

class SimpleMenuItemSection(
    val titleKey: String = "",
    val isShowDivider: Boolean = true,
    val isShowArrow: Boolean = true,
    val isFirstRow: Boolean = false,
    val onClickListener: ((View) -> Unit)? = null,
    backgroundColor: Int = 0,
    private val itemIndex: Int = -1,
) : DataTransferObject() {
    private val layoutResId: Int = R.layout.section_simple_menu_item

    var backgroundColor: Int
        private set

    init {
        // The color is chosen only by isFirstRow: the primary background for the first row, the
        // secondary background for any other.
        this.backgroundColor = if (isFirstRow) ResourceHelper.getColor(R.color.colorPrimaryBackground) else ResourceHelper.getColor(R.color.colorSecondaryBackground)
    }

    /** @see DataTransferObject.row */
    override val row: Int get() = layoutResId

    /** @see DataTransferObject.column */
    override val column: Int get() = itemIndex

    val isIconVisible: Boolean get() = isShowArrow
    /**
     * True for any resolved color other than 0.
     */
    val isBackgroundVisible: Boolean get() = backgroundColor != 0
    val isDividerVisible: Boolean get() = isShowDivider
}
