/*
 * Describes one section_text_link cell: a title with its alignment, size and font, an underline
 * flag that defaults to true, and a click handler that may be null. The Java-style getters expose
 * the private constructor values to the layout. titleKey is a var, but the class has no setter for
 * it, so the title stays as constructed. isExpanded and isHidden read and write the background and
 * padding fields directly.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper

class TextLinkSection(private var titleKey:String , private val onViewClick: ((View) -> Unit)?, private val titleAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
                      private val titleSize: Float = ResourceHelper.getDimension(R.dimen.textSize14), private val titleFontFamily: Int = R.font.regular,
                      private val hasUnderLine: Boolean = true, override var isFilledBackground:Boolean = false,
                      private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_text_link
    fun getTitleAlignment() = titleAlignment
    fun getTitleSize() = titleSize
    fun getTitleFontFamily() = titleFontFamily
    fun getTitleKey() = titleKey
    fun getOnViewClick() = onViewClick
    fun getHasUnderLine() = hasUnderLine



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


}
