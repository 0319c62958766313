/*
 * Describes a spinner row with a text, an optional description, a font, a text size and a checkbox
 * drawable, bound with section_checkbox_spinner_item and tied to no response object. Its key
 * defaults to a fresh Any(), so two rows built without a key never have equal keys.
 */
package com.cyvorix.fups.core.viewmodel.spinner

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import app.contacts.ResourceHelper

class CheckboxSpinnerItemSection(
    text: String = "",
    val textFontFamily : Int = R.font.medium,
    val textSize: Float = ResourceHelper.getDimension(R.dimen.textSize16),
    val desc: String = "",
    selected: Boolean = false,
    override val key: Any = Any(),
    override val hideLine: Boolean = false,
    private val radioButton: Boolean = true,
    override var didSelectEvent: ((view: View, baseResponseSection: DataTransferObject) -> Unit)? = null,
    override var isFilledBackground: Boolean = false,
    addPadding : Boolean=false,
    private val itemIndex : Int = -1,
) : CylaRelItemSection(selected = selected, hideLine = hideLine) {

    /**
     * Only the addPadding argument sets the starting value of isHidden, and the flag can change
     * later because it is a var.
     */
    override var isHidden: Boolean = addPadding

    override val column: Int
        get() = itemIndex

    override val text: String = text

    val drawableRes: Int
        get() = if(radioButton) R.drawable.rounded_checkbox else R.drawable.rounded_checkbox_ok

    override val row: Int = R.layout.section_checkbox_spinner_item

    override val isHideLine: Boolean
        get() = hideLine

    override var isSelected: Boolean = selected
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    val fontFamily: Int get() = textFontFamily
}
