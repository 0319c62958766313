/*
 * Specializes the text input section for an expiry date: maxLength is fixed at 5, the section
 * always starts editable and visible, and it renders with R.layout.section_edit_expiry_date. By
 * default, finishing input clears focus from the FupsInputText instead of clearing its text, and
 * the background starts filled.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import androidx.databinding.Bindable
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.BR

class ExpiryDateTextSection(
    expiryDate: String = "",
    titleKey: String = "",
    onTextComplete: ((View) -> Unit)? = { (it as FupsInputText).clearInputFocus() },
    override var isFilledBackground: Boolean = true,
    override val itemIndex: Int = -1,
) : EditTextSection(
    value = expiryDate,
    titleKey = titleKey,
    isInputReadOnly = false,
    isVisible = true,
    onFocusChange = null,
    onTextChange = null,
    onTextComplete = onTextComplete,
    maxLength = 5,
    itemIndex = itemIndex,
) {
    // Redeclared so that the subclass's callback backs the property. The base constructor receives
    // the same value.
    override val onTextComplete: ((View) -> Unit)? = onTextComplete

    @get:Bindable
    override var hint: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
        }

    @get:Bindable
    override var text: String = expiryDate
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    override val row: Int get() {
        return R.layout.section_edit_expiry_date
    }

    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(boolean) {
        isFilledBackground = boolean
    }



    override val column: Int get() {
        return itemIndex
    }
}
