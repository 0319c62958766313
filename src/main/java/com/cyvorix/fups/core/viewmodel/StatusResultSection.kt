/*
 * Carries every styling value for a status result view. This covers an icon shown either as text
 * in an icon font or as a drawable, a stroked background, and a title with two subtitles, each
 * with its own font, color and size. Most defaults are shared color and dimension resources, read
 * when the object is built. Sizes given in dp become pixels: strokeWidth once at construction, and
 * width and height each time columnSpan or rowSpan is read.
 */
package com.cyvorix.fups.core.viewmodel

import android.graphics.drawable.Drawable
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class StatusResultSection(
    @Transient val iconText: String = "",
    private val viewState: Int = 3,
    private val iconSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val iconFontPath: Int = R.font.icon,
    val strokeColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
    val iconTextColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val backgroundColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
    val icon: Drawable? = null,
    val iconTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    private val widthInDp: Int = 0,
    private val heightInDp: Int = 0,
    strokeWidth: Int = 0,
    val textFontFamily: Int = R.font.semibold,
    val textColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText),
    val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val subTitleTextFontFamily: Int = R.font.regular,
    val subTitleTextColor: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
    val subTitleTextSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val subTitleText2FontFamily: Int = R.font.regular,
    val subTitleText2Color: Int = ResourceHelper.getColor(R.color.colorSecondaryText),
    val subTitleText2Size: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    val text: String = "",
    val subTitle: String? = "",
    val subTitle2: String? = "",
    val isCardViewVisible: Boolean = false,
) : DataTransferObject() {
    private val layoutResId = R.layout.section_status_result

    /**
     * Converted from dp to pixels; the default 0 stays 0.
     */
    val strokeWidth: Int = ShadowHelper.dpToPxByDensity(strokeWidth)

    /** @see DataTransferObject.row */
    override val row: Int
        get() = layoutResId

    /** @see DataTransferObject.columnSpan */
    override val columnSpan: Int
        get() = ShadowHelper.dpToPxByDensity(widthInDp)

    /** @see DataTransferObject.rowSpan */
    override val rowSpan: Int
        get() = ShadowHelper.dpToPxByDensity(heightInDp)
}
