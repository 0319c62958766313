package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import app.contacts.ShadowHelper

/**
 * Icon-font glyph beside a text. The four margins are given in dp and come out through the
 * cell-size accessors.
 */
class EPinIconAndTextSection(val icon: String = ResourceHelper.getString(R.string.font_icon_okay), val text: String ="",
                             val iconFontFamily: Int = R.font.icon,
                             val iconColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
                             val iconSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
                             val textFontFamily: Int = R.font.regular,
                             val textColor: Int = ResourceHelper.getColor(R.color.colorDisabled),
                             val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize12), @Transient private val marginTop: Int = 0, @Transient private val marginBottom: Int = 0,
                             @Transient private val marginStart: Int = 0, @Transient private val marginEnd: Int = 0,
                             val didSelect: ((View, DataTransferObject) -> Unit)? = null, private var isFilledBackground:Boolean = false,
                             private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_epin_icon_and_text

    override fun getRow() = layoutResId
    override fun getColumn()= itemIndex

    override fun isExpanded() = isFilledBackground
    override fun setExpanded(isFilledBackground: Boolean) {
        this.isFilledBackground = isFilledBackground
    }

    override fun isHidden() = addPadding
    override fun setHidden(addPadding: Boolean) {
        this.addPadding = addPadding
    }

    /**
     * Gives the bottom margin, not a height, converted from dp to pixels on each call.
     */
    override fun getMinCellHeight(): Int {
        return ShadowHelper.dpToPxByDensity(marginBottom)
    }

    /**
     * Gives the top margin in pixels.
     */
    override fun getMinCellWidth(): Int {
        return ShadowHelper.dpToPxByDensity(marginTop)
    }

    /**
     * Gives the end margin in pixels.
     */
    override fun getHeight(): Int {
        return ShadowHelper.dpToPxByDensity(marginEnd)
    }

    /**
     * Gives the start margin in pixels.
     */
    override fun getWidth(): Int {
        return ShadowHelper.dpToPxByDensity(marginStart)
    }
}
