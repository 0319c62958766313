/*
 * Progress bar cell that stores the bar's size and its four margins in dp and converts each one to
 * pixels on read through ShadowHelper.dpToPxByDensity. The inherited span, min-cell and
 * width/height slots carry these values, and the alias getters at the end expose them under
 * progress and margin names for binding.
 */
package com.cyvorix.fups.core.viewmodel

import com.cyvorix.fups.core.BR as BindingIds
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class ProgressBarItemSection(

    val progressValue: Int = 0,
    widthInDp: Int = 120,
    heightInDp: Int = 8,
    colorProgress: Int = ResourceHelper.getColor(R.color.colorSecondary),
    private var marginStart: Int = 0,
    private var marginEnd: Int = 0,
    marginTop: Int = 0,
    marginBottom: Int = 0,
    isVisible: Boolean = true,

    private val itemIndex: Int = -1

) : DataTransferObject() {

    var colorProgress: Int = colorProgress
        private set

    private var widthInDp: Int = widthInDp
    /**
     * Bar width in dp, 120 by default, reported through columnSpan; widthPixels converts it, just
     * as heightPixels converts the default height of 8 from rowSpan.
     */
    override val columnSpan: Int
        get() {
            return widthInDp
        }

    private var heightInDp: Int = heightInDp
    override val rowSpan: Int
        get() {
            return heightInDp
        }

    val heightPixels: Int
        get() = ShadowHelper.dpToPxByDensity(rowSpan)

    val widthPixels: Int
        get() = ShadowHelper.dpToPxByDensity(columnSpan)

    override var minCellHeight: Int = marginBottom
        get() {
            return ShadowHelper.dpToPxByDensity(field)
        }

    /**
     * The initializers here read the constructor parameters marginTop and marginBottom, not the
     * same-named alias properties below, which read these values back.
     */
    override var minCellWidth: Int = marginTop
        get() {
            return ShadowHelper.dpToPxByDensity(field)
        }

    override val width: Int
        get() {
            return ShadowHelper.dpToPxByDensity(marginStart)
        }

    override val height: Int
        get() {
            return ShadowHelper.dpToPxByDensity(marginEnd)
        }

    private val layoutId: Int = R.layout.section_progress_bar_item

    override val row: Int
        get() = layoutId

    override val column: Int
        get() = itemIndex

    /**
     * Changing visibility notifies binding under the visible id.
     */
    override var isVisible: Boolean = isVisible
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.visible)
        }


    val progressHeight: Int get() = heightPixels
    val progressWidth: Int get() = widthPixels
    val progress: Int get() = progressValue
    val progressColor: Int get() = colorProgress
    /**
     * Top and bottom come from minCellWidth and minCellHeight, left and right from width and
     * height, and all are already in pixels.
     */
    val marginTop: Int get() = minCellWidth
    val marginBottom: Int get() = minCellHeight
    val marginLeft: Int get() = width
    val marginRight: Int get() = height
}
