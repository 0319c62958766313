/*
 * Simple icon-and-text section with a fixed layout that maps isFilledBackground onto isExpanded.
 * The tag default is a fresh Any() per instance, so no two default-built sections share a tag
 * unless the caller passes one.
 */
package com.cyvorix.model.poko.recyclerview.item

import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

class ImageAndTextViewSection(

    val icon: String? = null,

    val text: String = "",

    override val tag: Any = Any(),

    isFilledBackground: Boolean = false,

    addPadding: Boolean = false,

    private val itemIndex: Int = -1


) : DataTransferObject() {

    private val layoutId = R.layout.section_image_and_text_view

    override val row: Int
        get() = layoutId

    /**
     * Defaults to -1 when no position is given.
     */
    override val column: Int
        get() = itemIndex

    override var isHidden = addPadding

    override var isExpanded = isFilledBackground

}
