/*
 * Specializes TextSection as a header cell: it reports CellType.HEADER, uses section_header_text
 * as its layout, and otherwise takes the same resource-based styling defaults as the base. The
 * base class keeps its title in a private field, so this class holds its own copy and overrides
 * the title getter and setter. The base's title property therefore reads this copy.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.enums.CellType
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.BR as PropertyIds

class ContactItemHeaderSection(titleKey:String ,
                               override val textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
                               override val textSize: Float =  ResourceHelper.getDimension(R.dimen.textSize12),
                               override val textColor: Int =ResourceHelper.getColor(R.color.colorSubText),
                               override val fontFamily:Int = R.font.regular,
                               private var addPadding:Boolean = false, private val itemIndex:Int = -1,): TextSection(titleKey = titleKey,addPadding = addPadding ,textAlignment =textAlignment, textColor= textColor,
    textSize = textSize,fontFamily = fontFamily, itemIndex = itemIndex) {

    override val cellType: CellType get() = CellType.HEADER
    private  val layoutResId = R.layout.section_header_text
    override val row: Int get() = layoutResId

    override val column: Int get() = itemIndex

    /**
     * Marked transient, so any serialization that honours the modifier leaves the title out.
     */
    @Transient
    private var titleKey: String = titleKey

    override var isHidden: Boolean
        get() = addPadding
        set(addPadding) {
        this.addPadding = addPadding
    }


    override fun getTitleKey(): String = titleKey
    override fun setTitleKey(titleKey: String) {
        this.titleKey = titleKey
        notifyPropertyChanged(PropertyIds.iTitleKey)
    }
}
