package com.cyvorix.fups.core.viewmodel.image

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * @param imageSource The source of the image, used to identify and fetch the appropriate image.
 * @param isFilledBackground Whether the section should have a filled background (default is false).
 * @param addPadding If set to true, the section will include padding; otherwise, it will take up the full width (default is false).
 */
class BitmapImageViewSection(
    val imageSource: String? = null,
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false
) : DataTransferObject() {

    // Private backing properties
    private var filledBackground = isFilledBackground
    /**
     * The base class's isHidden flag carries this value, so reading isHidden reports whether
     * padding is added.
     */
    private var addPadding = addPadding

    // Private layoutId used for layout resource ID
    private val layoutId = R.layout.section_bitmap_image_view

    // Overridden properties
    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            // isExpanded is reused to carry the filled-background flag; reads and writes go
            // straight to the backing field.
            filledBackground = value
        }

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    /**
     * row carries the layout resource ID, the same for every instance.
     */
    override val row: Int
        get() = layoutId
}
