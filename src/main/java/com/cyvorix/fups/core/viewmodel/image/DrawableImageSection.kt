package com.cyvorix.fups.core.viewmodel.image

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

/**
 * @param imageSource : is identify image source that is load from server or local device.
 * @param imageSourceResId : is image source from resource, Optional parameter.
 * @param footerTitleKey :display the title below the image to providing descriptive text, additional context, or branding elements that complement the image's visual content.
 * @param isFilledBackground Whether the section should have a filled background (default is false).
 * @param addPadding If set to true, the section will include padding; otherwise, it will take up the full width (default is false).
 * @param layoutId represent the layout used to display the info.
 * */
class DrawableImageSection(
    val imageSource: String? = null,
    val imageSourceResId: Int? = null,
    val footerTitleKey: String = "",
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    private val layoutId: Int = R.layout.section_drawable_image,
) : DataTransferObject() {

    // Private backing properties
    private var filledBackground = isFilledBackground
    /**
     * isExpanded and isHidden are reused to carry the filled-background and padding flags, both
     * read and written through these fields.
     */
    private var addPadding = addPadding

    // Overridden properties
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
     * row returns the layoutId argument, so a caller can supply a different layout. Either
     * imageSource or imageSourceResId may be null; nothing here requires one.
     */
    override val row: Int
        get() = layoutId
}
