/*
 * Describes a swipe menu row with title and subtitle keys, a click callback and an optional
 * divider and arrow. It also has an icon drawn from an icon source string, with its own font size
 * and color. Through the DataTransferObject contract it exposes its layout as row, its position as
 * column and its addPadding flag as isHidden.
 */
package com.cyvorix.fups.core.viewmodel

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper

class SwipeMenuItemSectionWithIcons(
    val titleKey: String = "",
    val subTitleKey: String = "",
    val showDivider: Boolean = true,
    private val showArrow: Boolean = true,
    private val firstRow: Boolean = false,
    val iconSource: String? = null,
    val iconFontSize: Float = ResourceHelper.getDimension(R.dimen.textSize20),
    val iconColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val onClickListener: ((View) -> Unit)? = null,
    backgroundColor: Int = ResourceHelper.getColor(R.color.transparent),
    private var addPadding: Boolean = true,
    private val itemIndex: Int = -1,
): DataTransferObject() {
    private val layoutResId: Int = R.layout.section_swipe_menu_item_with_icons

    private var backgroundColor: Int

    init {
        // Chosen only by firstRow: the primary background for the first row, the secondary
        // background for any other.
        this.backgroundColor = if (firstRow) ResourceHelper.getColor(R.color.colorPrimaryBackground) else ResourceHelper.getColor(R.color.colorSecondaryBackground)
    }

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    /** @see DataTransferObject.row */
    override val row: Int get() = layoutResId

    /** @see DataTransferObject.column */
    override val column: Int get() = itemIndex
}
