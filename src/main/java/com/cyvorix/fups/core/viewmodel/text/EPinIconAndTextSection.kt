/*
 * Describes one section_epin_icon_and_text cell: an icon glyph drawn with an icon font, a line of
 * text, their colors, fonts and sizes, an optional selection callback and four margins. The
 * margins are stored in dp and exposed twice: the base-class size properties return them converted
 * to pixels, and the getMargin functions read those properties back. Both colors default to the
 * disabled color, and both sizes default to textSize12.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

class EPinIconAndTextSection(val icon: String = ResourceHelper.getString(R.string.font_icon_okay), val text: String ="",
                             val iconFontFamily: Int = R.font.icon,
                             val iconColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
                             val iconSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
                             val textFontFamily: Int = R.font.regular,
                             val textColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
                             val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize12), @Transient private val marginTop: Int = 0, @Transient private val marginBottom: Int = 0,
                             @Transient private val marginStart: Int = 0, @Transient private val marginEnd: Int = 0,
                             val didSelect: ((View, DataTransferObject) -> Unit)? = null, override var isFilledBackground:Boolean = false,
                             private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_epin_icon_and_text

    override val row: Int get() = layoutResId
    override val column: Int get() = itemIndex

    override var isExpanded: Boolean
        get() = isFilledBackground
        set(isFilledBackground) {
        this.isFilledBackground = isFilledBackground
    }


    override var isHidden: Boolean
        get() = addPadding
        set(addPadding) {
        this.addPadding = addPadding
    }


    /**
     * minCellHeight, minCellWidth, height and width carry the bottom, top, end and start margins,
     * in that order, and each is passed through dpToPxByDensity on every read.
     */
    override val minCellHeight: Int get() {
        return ShadowHelper.dpToPxByDensity(marginBottom)
    }

    override val minCellWidth: Int get() {
        return ShadowHelper.dpToPxByDensity(marginTop)
    }

    override val height: Int get() {
        return ShadowHelper.dpToPxByDensity(marginEnd)
    }

    override val width: Int get() {
        return ShadowHelper.dpToPxByDensity(marginStart)
    }

    val iconFontFace: Int get() = iconFontFamily
    val iconFontSize: Float get() = iconSize
    val textFontFace: Int get() = textFontFamily
    val textFontSize: Float get() = textSize
    /**
     * Top comes from minCellWidth and left from width, so a marginTop of 8 dp and a marginStart of
     * 4 dp come out here as the pixel forms of 8 and 4.
     */
    fun getMarginTop(): Int = minCellWidth
    fun getMarginBottom(): Int = minCellHeight
    fun getMarginLeft(): Int = width
    fun getMarginRight(): Int = height
}
