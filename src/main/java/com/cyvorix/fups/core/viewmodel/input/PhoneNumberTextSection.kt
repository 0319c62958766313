/*
 * Models a phone-number field with a separate country code for data binding, inflated from
 * section_edit_phone_number. Setters of text, country code and error text call
 * notifyPropertyChanged so bound views refresh. findTextInput looks up the live
 * TextInputPhoneNumber view under parentView. The callbacks and the tag are also exposed through
 * separately named getters.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import androidx.core.view.children
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputPhoneNumber

class PhoneNumberTextSection(
    phoneNumber: String = "",
    titleKey: String = "",
    countryCode: String = "",
    inputFocusable: Boolean = true,
    override val onFocusChange: ((View, Boolean) -> Unit)? = null,
    override val onTextChange: ((View) -> Unit)? = null,
    override val onTextComplete: ((View) -> Unit)? = { (it as FupsInputText).clearInputFocus() },
    override var isFilledBackground: Boolean = false,
    override val itemIndex: Int = -1
): EditTextSection(phoneNumber, titleKey, inputFocusable = inputFocusable, onFocusChange = onFocusChange,
    onTextChange = onTextChange, onTextComplete = onTextComplete, itemIndex = itemIndex) {

    override val row: Int
        get() = R.layout.section_edit_phone_number

    // The phone input is the first child of the section's parent view.
    override fun findTextInput(): TextInputPhoneNumber? {
        // Returns null when parentView is null or its first child is missing or of another type,
        // since as? yields null instead of throwing.
        return parentView?.let { vg ->
            vg.children.firstOrNull() as? TextInputPhoneNumber
        }
    }

    // Kept apart from text, so changing the code leaves the number as it is and notifies only
    // BR.countryCode.
    var countryCode: String = countryCode
        set(value) {
            field = value
            notifyPropertyChanged(BR.countryCode)
        }

    override var text: String = phoneNumber
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    override val isInputFocusable: Boolean = inputFocusable

    override var errorText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.errorText)
        }




    // Each getter reads the underlying property on every call, so it reflects the current callback
    // or tag.
    val onFocusFunction: ((View, Boolean) -> Unit)? get() = onFocusChange
    val onTextChangeFunction: ((View) -> Unit)? get() = onTextChange
    val onTextCompleteFunction: ((View) -> Unit)? get() = onTextComplete
    val viewTag: Any get() = tag
}
