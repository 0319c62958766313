/*
 * Models a number entry field for data binding, inflated from section_edit_number_text. Setters of
 * text and errorText call notifyPropertyChanged so bound views update, and hint shares errorText.
 * An optional end icon with its click callback and a read-only flag are set from the constructor.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText

class NumberTextSection(
    titleKey: String = "",
    value: String = "",
    isInputReadOnly: Boolean = false,
    override val maxLength: Int = 0,
    override val onTextComplete: ((View) -> Unit)? = { (it as FupsInputText).clearInputFocus() },
    infoEndIconVisible: Boolean = false,
    onEndIconClick: ((View) -> Unit)? = null,
    override var isFilledBackground: Boolean = false,
    override val itemIndex: Int = -1,
    override var addPadding: Boolean = false
): EditTextSection(value, titleKey, onTextComplete = onTextComplete, infoEndIconVisible = infoEndIconVisible,
    onEndIconClick = onEndIconClick, itemIndex = itemIndex) {

    override val row: Int
        get() = R.layout.section_edit_number_text

    // Starts from value, which is also passed to the base constructor.
    override var text: String = value
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    override var errorText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorText)
        }

    /** The forms' checks (validateEditTextNotEmpty) give a field its warning as its hint; this one shows it as its error text. */
    override var hint: String
        get() = errorText
        set(value) { errorText = value }

    // Overrides the base flag with the constructor argument, which defaults to false.
    override val isInputReadOnly: Boolean = isInputReadOnly

}
