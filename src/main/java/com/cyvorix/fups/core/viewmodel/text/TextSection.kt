/*
 * Open base for plain text cells laid out with section_text: a title plus alignment, size, color
 * and font, an optional click handler, and background and padding flags. The styling values are
 * open so subclasses such as ContactItemHeaderSection can override them. title and textFont read
 * through getTitleKey and fontFamily, so those overrides take effect there as well. isExpanded and
 * isHidden map directly onto the background and padding fields.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR as PropertyIds

open class TextSection(titleKey:String ,
                       open val textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
                       open val textSize: Float =  ResourceHelper.getDimension(R.dimen.textSize12),
                       open val textColor: Int =ResourceHelper.getColor(R.color.colorSubText),
                       val onClickEvent: ((View) -> Unit)? = null, open val fontFamily:Int = R.font.regular,  override var isFilledBackground:Boolean = false,
                       private var addPadding:Boolean = false, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_text

    @Transient
    private var titleKey: String = titleKey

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


    open fun getTitleKey(): String = titleKey
    /**
     * Writes the private field and notifies iTitleKey; a subclass that overrides this pair keeps
     * and updates its own field instead.
     */
    open fun setTitleKey(titleKey: String) {
        this.titleKey = titleKey
        notifyPropertyChanged(PropertyIds.iTitleKey)
    }

    val isArabicResolvedEnd: Boolean get() = isHidden
    val textFont: Int get() = fontFamily
    val title: String get() = getTitleKey()
}
