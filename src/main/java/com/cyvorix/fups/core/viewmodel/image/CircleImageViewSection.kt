/*
 * Holds the data bound to a circular image with an optional progress ring: image source or icon
 * text, font, colors, stroke widths and a progress value. The image, icon text, progress and font
 * setters notify bound observers, but viewState does not. Width and height are kept in dp and
 * converted to pixels on every columnSpan or rowSpan read. The two stroke widths are converted
 * once, at construction.
 */
package com.cyvorix.fups.core.viewmodel.image

import com.cyvorix.fups.core.BR as Bindings
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class CircleImageViewSection(
    iconText: String = "",
    imageSource: String = "",
    progressValue: Float = 0F,
    viewState: Int = 2,
    val strokeColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
    val iconTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val backgroundColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
    val progressBarColor: Int = ResourceHelper.getColor(R.color.colorTertiary),
    iconFontPath: Int = R.font.icon,
    val imageDrawable: Int = -1,
    val iconTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val hasStrokeMargin: Boolean = false,
    widthInDp: Int = 0,
    heightInDp: Int = 0,
    strokeWidth: Int = 0,
    progressBarStrokeWidth: Int = 0,
    isFilledBackground: Boolean = false,
    private val itemIndex: Int = -1,
) : DataTransferObject() {

    private val layoutId = R.layout.section_circle_image_view

    // Private backing properties
    private var filledBackground = isFilledBackground

    var viewState: Int = viewState

    var imageSource: String = imageSource
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.imageSource)
        }

    var iconText: String = iconText
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.iconText)
        }

    var progressValue: Float = progressValue
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.progressValue)
        }

    var iconFontPath: Int = iconFontPath
        set(value) {
            field = value
            notifyPropertyChanged(Bindings.iconFontPath)
        }

    /**
     * Despite the names, these hold dp values, and the conversion happens in the span getters.
     */
    private val widthPx = widthInDp
    private val heightPx = heightInDp

    val strokeWidthPx = ShadowHelper.dpToPxByDensity(strokeWidth)
    val progressBarStrokeWidthPx = ShadowHelper.dpToPxByDensity(progressBarStrokeWidth)

    // Overridden properties
    override var isExpanded: Boolean
        get() = filledBackground
        set(value) {
            filledBackground = value
        }

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    override val columnSpan: Int
        get() = ShadowHelper.dpToPxByDensity(widthPx)

    override val rowSpan: Int
        get() = ShadowHelper.dpToPxByDensity(heightPx)

    /**
     * Returns the converted pixel value, not the dp constructor argument of the same name;
     * progress likewise mirrors progressValue.
     */
    val strokeWidth: Int get() = strokeWidthPx
    val progress: Float get() = progressValue

    /**
     * Builds a square section from one size: the float is truncated, so 48.7 gives 48 dp for both
     * width and height, and every other argument keeps its default.
     */
    constructor(size: Float) : this(widthInDp = size.toInt(), heightInDp = size.toInt())
}
