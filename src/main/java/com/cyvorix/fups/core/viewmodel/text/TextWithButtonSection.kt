/*
 * Describes one section_text_with_button cell: a title, a subtitle and a button caption, with
 * colors and sizes for the two texts, a button click handler and an enabled flag. isEnabled reads
 * that flag. The remaining properties re-expose the constructor values under the names the layout
 * binds.
 */
package com.cyvorix.fups.core.viewmodel.text

import android.view.View
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper

class TextWithButtonSection(val titleKey: String, var subTitleKey: String, val buttonTitleKey: String, val titleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText), val titleSize: Float =  ResourceHelper.getDimension(R.dimen.textSize14), var subTitleColor: Int = ResourceHelper.getColor(R.color.colorPrimaryText), val subTitleSize: Float =  ResourceHelper.getDimension(R.dimen.textSize14),
                            val onButtonClick: ((View) -> Unit)? , private var enabled: Boolean = true, private val itemIndex:Int = -1): DataTransferObject() {

    private  val layoutResId = R.layout.section_text_with_button

    override val row: Int get() = layoutResId
    override val column: Int get() = itemIndex

    override val isEnabled: Boolean get() = enabled
    /**
     * Unlike the title setters in this package, this sends no property-change notification, so
     * views bound to isEnabled are not told of the change here.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    val hintKey: String get() = titleKey
    /**
     * Returns the base class's isHidden, since this class does not override it.
     */
    fun hasPageMargin(): Boolean = isHidden
    val titleTextSize: Float get() = titleSize
    val subTextSize: Float get() = subTitleSize
}
