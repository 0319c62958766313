/*
 * Describes an image section that holds an image source and a logo URL, exposes its padding and
 * filled background flags through the inherited isHidden and isExpanded properties, and reports
 * its height as rowSpan.
 */
package com.cyvorix.fups.core.viewmodel.image

import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ShadowHelper

class ImageViewSection(
    val imageSource: String? = null,
    val logoUrl : String = "",
    private val heightInDp: Int = 0,
    addPadding: Boolean = false,
    isFilledBackground: Boolean = false
    ) : DataTransferObject() {

    private val layoutId = R.layout.section_image_view

    // Private backing properties
    private var addPadding = addPadding
    private var filledBackground = isFilledBackground

    // Overridden properties
    override var isHidden: Boolean
        get() = addPadding
        set(value) {
            addPadding = value
        }

    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            filledBackground = value
        }

    override val row: Int
        get() = layoutId

    /**
     * Converts heightInDp to pixels on every read, and the 0 default goes through the same
     * conversion.
     */
    override val rowSpan: Int
        get() = ShadowHelper.dpToPxByDensity(heightInDp)

    val imageUrl: String? get() = imageSource
}
