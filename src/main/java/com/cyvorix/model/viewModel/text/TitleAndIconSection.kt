/*
 * Describes a title row with an icon text and an image source. It is highlighted by default
 * because isFilledBackground starts true. isHidden and isHighlighted read that same flag, so
 * hiding the row also reports it as highlighted. The column is the item index, or -1 when none is
 * given.
 */
package com.cyvorix.model.viewModel.text

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TitleAndIconSection(
    val title: String,
    val iconSource: String,
    val imageSource: String,
    override var isFilledBackground: Boolean = true,
    itemIndex: Int = -1
) : DataTransferObject() {
    override val column: Int = itemIndex
    override val row: Int = R.layout.section_title_and_icon

    override var isHidden: Boolean
        get() = isFilledBackground
        set(value) {
            isFilledBackground = value
        }

    val iconText: String get() = iconSource
    val iconUrl: String get() = imageSource
    val isHighlighted: Boolean get() = isFilledBackground
}
