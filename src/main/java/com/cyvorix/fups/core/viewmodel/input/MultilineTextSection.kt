/*
 * Models one multiline text field in a form list for data binding. It passes its options up to
 * EditTextSection and names section_multiline_text as the layout to inflate. Text, error text and
 * visibility sit in backing fields whose setters call notifyPropertyChanged, so bound views
 * refresh. Hint is routed through errorText, so reading or writing either one gives the same
 * value.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText

/**
 * The default onTextComplete casts the view with as, so it expects a FupsInputText and clears that
 * view's input focus when editing completes.
 */
class MultilineTextSection(
    titleKey: String,
    value: String = "",
    isVisible: Boolean = true,
    override val maxLength: Int = 0,
    override val onFocusChange: ((View, Boolean) -> Unit)? = null,
    override val onTextChange: ((View) -> Unit)? = null,
    override val onTextComplete: ((View) -> Unit)?  = { (it as FupsInputText).clearInputFocus() },
    override val itemIndex: Int = -1,
    override var isFilledBackground: Boolean = false,
    override val marginStart: Int = 0,
    override val marginEnd: Int = 0,
    override var addPadding: Boolean = false,
    isEmojiRestrict: Boolean = false,
    isLatinRestrict: Boolean = false,
    override val isSpecialCharacterRestrict: Boolean = false,
    override val inputType: Int = InputType.TYPE_CLASS_TEXT,
    override val imeOptions: Int = EditorInfo.IME_ACTION_DONE
): EditTextSection(value, titleKey, onFocusChange = onFocusChange, onTextChange = onTextChange,
    onTextComplete = onTextComplete, marginStart = marginStart, marginEnd = marginEnd, inputType = inputType,
    isEmojiRestrict = isEmojiRestrict, isSpecialCharacterRestrict = isSpecialCharacterRestrict,
    imeOptions = imeOptions, isFilledBackground = isFilledBackground, addPadding = addPadding,
    itemIndex = itemIndex) {

    override val row: Int
        get() = R.layout.section_multiline_text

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

    // Notifies under BR.visible, the id data binding derives for a Boolean property named
    // isVisible.
    override var isVisible: Boolean = isVisible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    // Both restriction flags start from the constructor arguments; isLatinRestrict is set only
    // here and is not passed to the base constructor.
    override val isEmojiRestrict: Boolean = isEmojiRestrict
    override val isLatinRestrict: Boolean = isLatinRestrict


}
