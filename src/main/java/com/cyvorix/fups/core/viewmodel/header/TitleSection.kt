/*
 * Base model for a title row bound to the section_title layout, optionally with an action link and
 * separate click handlers for the title and the link. Title and visibility are observable and
 * notify their binding ids. The remaining style values are fixed at construction and read through
 * getters. The inherited layout properties are remapped to margins, and the aliases at the end
 * read through those open properties, so a subclass override, as in InputTitleSection, also
 * changes what the alias returns.
 */
package com.cyvorix.fups.core.viewmodel.header

import android.view.View
import androidx.annotation.ColorInt
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject

open class TitleSection (
    titleKey: String,
    private val textAlignment :Int = View.TEXT_ALIGNMENT_TEXT_START,
    @ColorInt private var titleColor: Int = ResourceHelper.getColor(R.color.colorTitleText),
    private var textSize: Float = ResourceHelper.getDimension(R.dimen.textSize12),
    private var textFontFamily: Int = R.font.semibold,
    textLinkTitleKey: String = "",
    private val onTitleClick: ((view: View) -> Unit)? = null,
    private val onActionLinkClick: ((view: View) -> Unit)? = null,
    private var alpha: Float = 1f,
    isVisible: Boolean = true,
    private var marginTop: Int = 8,
    private var marginBottom: Int =  8,
    private var marginStart: Int = 0,
    private var marginEnd: Int = 0,
    isFilledBackground:Boolean = false,
    private var addPadding:Boolean = false,
    private val itemIndex: Int = -1,) :DataTransferObject() {





    var title = titleKey
        set(value) {

            field = value
            notifyPropertyChanged(BR.title)
        }

    override var isVisible: Boolean = isVisible
        set(visibility) {
            field = visibility
            notifyPropertyChanged(BR.visible)
        }


    /**
     * Returns the link text fixed at construction. Unlike in TitleAndTextLinkSection, there is no
     * setter for it.
     */
    fun getTextLinkTitle(): String {
        return textLinkTitle
    }
    open fun getTitleColor(): Int {
        return titleColor;
    }

    open fun getAlpha(): Float {
        return alpha
    }

    fun getFontFamily(): Int {
        return textFontFamily;
    }

    fun getTextSize(): Float {
        return textSize
    }

    fun getTextAlignment(): Int {
        return textAlignment
    }

    override val row: Int get() {
        return layoutId;
    }
    private val layoutId = R.layout.section_title;
    private val textLinkTitle = textLinkTitleKey

    fun getOnActionLinkClick(): ((view: View) -> Unit)? {
        return onActionLinkClick
    }
    fun getOnTitleClick(): ((view: View) -> Unit)? {
        return onTitleClick
    }
    override val column: Int get() {
        return itemIndex
    }

    override var isExpanded: Boolean = isFilledBackground
    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(hidden) {
        this.addPadding = hidden
    }

    /**
     * Margins are returned as given with no dp conversion, so the default 8 stays 8. height and
     * width return the end and start margins.
     */
    override val minCellHeight: Int get() {
        return marginBottom
    }
    override val minCellWidth: Int get() {
        return marginTop
    }
    override val height: Int get() {
        return marginEnd
    }
    override val width: Int get() {
        return marginStart
    }




    val onActionClick: ((view: View) -> Unit)? get() = getOnActionLinkClick()
    val minHeight: Int get() = minCellHeight
    val minWidth: Int get() = minCellWidth
    /**
     * Through width and height, leftMargin is marginStart and rightMargin is marginEnd.
     */
    val leftMargin: Int get() = width
    val rightMargin: Int get() = height
    /**
     * True whenever isExpanded is false. With the default isFilledBackground of false, this
     * returns true.
     */
    fun hasTransparentBackground(): Boolean = !isExpanded
    val typefaceStyle: Int get() = getFontFamily()
    val textColor: Int get() = getTitleColor()
    val actionText: String get() = getTextLinkTitle()
}
