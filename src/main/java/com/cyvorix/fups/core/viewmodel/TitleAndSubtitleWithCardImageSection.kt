/*
 * Holds the title and subtitle of a row shown with a card image, whose background drawable
 * defaults to a gradient resource. isHidden reads and writes addPadding, and the layout and
 * position are exposed as row and column.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class TitleAndSubtitleWithCardImageSection(
    val title: String = "",
    val subTitle: String = "",
    private var addPadding: Boolean = false,
    private val cardBackgroundResource: Int = R.drawable.fups_card_gradient,
    private val itemIndex: Int = -1,
): DataTransferObject() {
    private val layoutResId = R.layout.section_title_and_subtitle_with_card_image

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
