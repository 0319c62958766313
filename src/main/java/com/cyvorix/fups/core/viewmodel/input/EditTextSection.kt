/*
 * Holds the state and settings of one text input section, which a data-bound layout renders
 * through R.layout.section_edit_text. Text, title, hint and visibility are observable: each setter
 * stores the value and then notifies its binding id, so bound views refresh. Helpers reach the
 * live input view through parentView, so they only act once a view is attached. Subclasses
 * override the layout id, the view lookup and some properties. The closing block adds alias names
 * that read or write the same underlying values.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.children
import androidx.databinding.Bindable
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.BR

/**
 * The default onTextComplete casts its view to FupsInputText before clearing it, so it expects
 * that input type; pass another callback or null when wiring a different view.
 */
open class EditTextSection(
    value: String = "",
    titleKey: String,
    inputFocusable: Boolean = true,
    open val isInputReadOnly: Boolean = false,
    isVisible: Boolean = true,
    open val onFocusChange: ((View, Boolean) -> Unit)? = null,
    open val onTextChange: ((View) -> Unit)? = null,
    open val onTextComplete: ((View) -> Unit)? = { (it as FupsInputText).clearText() },
    val fontRes: Int? = R.font.semibold,
    open val marginStart: Int = 0,
    open val marginEnd: Int = 0,
    open val inputType: Int = InputType.TYPE_CLASS_TEXT,
    open val maxLength: Int = 0,
    open val isEmojiRestrict: Boolean = true,
    open val isLatinRestrict: Boolean = false,
    open val isSpecialCharacterRestrict: Boolean = false,
    open val imeOptions: Int = EditorInfo.IME_ACTION_DONE,
    val infoEndIconVisible: Boolean = false,
    val onEndIconClick: ((View) -> Unit)? = null,
    override var isFilledBackground: Boolean = false,
    open var addPadding: Boolean = false,
    open val itemIndex : Int = -1
) : DataTransferObject() {

    @get:Bindable
    open var text: String = value
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    @get:Bindable
    var title: String = titleKey
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }

    @get:Bindable
    open var hint: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
        }

    open val isInputFocusable: Boolean = inputFocusable

    // This is a plain field with no change notification. Bindings read it through errorMessage, so
    // a new value only shows once BR.errorMessage is notified from somewhere.
    open var errorText: String = ""

    @Bindable
    override var isVisible: Boolean = isVisible
        set(value) {
            field = value
            notifyPropertyChanged(BR.visible)
        }

    override val row: Int get() {
        return R.layout.section_edit_text
    }

    // The width and height slots carry the start and end margins. With the defaults, both are 0.
    override val width: Int get() {
        return marginStart
    }

    override val height: Int get() {
        return marginEnd
    }

    // isExpanded and isHidden read and write isFilledBackground and addPadding, so setting either
    // slot changes the matching constructor flag.
    override var isExpanded: Boolean
        get() = isFilledBackground
        set(boolean) {
            isFilledBackground = boolean
        }

    override var isHidden: Boolean
        get() = addPadding
        set(boolean) {
            addPadding = boolean
        }

    override val column: Int get() {
        return itemIndex
    }

    // Returns null when no FupsInputText is attached, so callers must treat null as unknown rather
    // than as invalid.
    fun isTextValid(): Boolean? {
        return findTextInput()?.isValidInput()
    }

    fun clearText() = findTextInput()?.clearText()

    // The input view is the first child of the section's parent view
    open fun findTextInput(): FupsInputText? {
        // Gives null if parentView is null, if it has no children, or if its first child is not a
        // FupsInputText.
        return parentView?.run {
            children.firstOrNull()
        } as? FupsInputText
    }

    open val marginTop: Int = 0
    open val marginBottom: Int = 0

    val titleKey: String get() = title
    val errorMessage: String get() = errorText
    // value and inputText write through text, so setting either one also fires BR.text.
    var value: String
    get() = text
    set(value) { text = value }
    val onComplete: ((View) -> Unit)? get() = onTextComplete
    val onFinished: ((View) -> Unit)? get() = onTextComplete
    val onValueChange: ((View) -> Unit)? get() = onTextChange
    val isEditable: Boolean get() = !isInputReadOnly

    val isReadOnly: Boolean get() = isInputReadOnly
    fun hasPageMargin(): Boolean = addPadding
    val onCompleteListener: ((View) -> Unit)? get() = onTextComplete
    val onEndIconClickListener: ((View) -> Unit)? get() = onEndIconClick

    val topMargin: Int get() = marginTop
    val bottomMargin: Int get() = marginBottom
    val leftMargin: Int get() = marginStart
    val rightMargin: Int get() = marginEnd
    val topInputMargin: Int get() = marginTop
    val bottomInputMargin: Int get() = marginBottom
    val leftInputMargin: Int get() = marginStart
    val rightInputMargin: Int get() = marginEnd
    var inputText: String
    get() = text
    set(value) { text = value }
    val focusChangeListener: ((View, Boolean) -> Unit)? get() = onFocusChange
    // The allowed flags negate the restrict flags. With the defaults, emojis are not allowed and
    // special characters are.
    val isSpecialCharacterAllowed: Boolean get() = !isSpecialCharacterRestrict
    val isLatinCharacterRestricted: Boolean get() = isLatinRestrict
    val isEmojiAllowed: Boolean get() = !isEmojiRestrict
}
