package com.cyvorix.fups.core.viewmodel.image

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * @param imageSourceResId : add image from resource.
 * @param titleKey : add a string that displays on top of large font.
 * @param subTitleKey : add a string that displays on bottom of small font.
 * @param isFilledBackground Whether the section should have a filled background (default is false).
 * @param addPadding If set to true, the section will include padding; otherwise, it will take up the full width (default is false).
 * @param layoutId represent the layout used to display the info.
 */
class DrawableImageAndTextSection(
    val imageSourceResId: Int,
    val titleKey: String,
    val subTitleKey: String,
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    private val layoutId: Int = R.layout.section_drawable_image_and_text,
) : DataTransferObject() {

    // Private backing properties
    private var filledBackground = isFilledBackground
    /**
     * isHidden is reused to carry the padding flag, read and written through this field.
     */
    private var addPadding = addPadding

    // Overridden properties; isExpanded reads and writes the filled background flag
    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            filledBackground = value
        }

    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    /**
     * row returns the layoutId argument, so callers can swap in another layout; the default is the
     * drawable image and text layout.
     */
    override val row: Int
        get() = layoutId
}
