/*
 * Specializes the text input section for an IBAN number, rendered with
 * R.layout.section_iban_number and looked up as a TextInputIbanNumber. Size values arrive in dp
 * and are converted to pixels with ShadowHelper.dpToPxByDensity on each read. The raw dp width and
 * height stay available through columnSpan and rowSpan. Setting the hint also sets the error text,
 * so one assignment drives both the hint and the warning.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import androidx.core.view.children
import androidx.databinding.Bindable
import app.contacts.AccountNameHelper
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputIbanNumber
import com.cyvorix.fups.core.BR

/**
 * Section holding an IBAN number input.
 * */
class IbanNumberTextSection(
    titleKey: String = "",
    ibanNumber: String = AccountNameHelper.getAccountName(),
    onFocusChange: ((View?, Boolean) -> Unit)? = null,
    onTextChange: ((View) -> Unit)? = null,
    onTextComplete: ((View) -> Unit)? = { (it as FupsInputText).clearText() },
    @Transient override val marginTop: Int = 0,
    @Transient override val marginBottom: Int = 0,
    @Transient override val marginStart: Int = 0,
    @Transient override val marginEnd: Int = 0,
    override val isInputFocusable: Boolean = true,
    private val widthInDp: Int = 0,
    private val heightInDp: Int = 0,
    val isAlignParentTop: Boolean = false,
    val isAlignParentBottom: Boolean = false,
    val isAlignParentStart: Boolean = false,
    val isAlignParentEnd: Boolean = false,
    override var isFilledBackground: Boolean = false,
    override var addPadding: Boolean = false,
    override val itemIndex: Int = -1,
) : EditTextSection(
    value = ibanNumber,
    titleKey = titleKey,
    isInputReadOnly = false,
    isVisible = true,
    onFocusChange = onFocusChange,
    onTextChange = onTextChange,
    onTextComplete = onTextComplete,
    itemIndex = itemIndex,
) {
    // Narrows the lookup: if the first child is of any other type, including a FupsInputText that
    // is not a TextInputIbanNumber, the result is null.
    override fun findTextInput(): TextInputIbanNumber? {
        return parentView?.run {
            children.firstOrNull()
        } as? TextInputIbanNumber
    }

    // The listener type accepts a nullable View, unlike the base declaration. The override stores
    // the constructor value.
    override val onFocusChange: ((View?, Boolean) -> Unit)? = onFocusChange

    override val onTextChange: ((View) -> Unit)? = onTextChange

    override val onTextComplete: ((View) -> Unit)? = onTextComplete

    // The end and start margins fill height and width in pixels, matching the base class's
    // margin-to-size mapping.
    override val height: Int get() {
        return ShadowHelper.dpToPxByDensity(marginEnd)
    }

    override val width: Int get() {
        return ShadowHelper.dpToPxByDensity(marginStart)
    }

    override val columnSpan: Int get() {
        return widthInDp
    }

    override val rowSpan: Int get() {
        return heightInDp
    }

    // The top and bottom margins fill the minimum cell sizes, also converted to pixels.
    override val minCellWidth: Int get() {
        return ShadowHelper.dpToPxByDensity(marginTop)
    }

    // widthPx and heightPx go through columnSpan and rowSpan, so they convert the widthInDp and
    // heightInDp constructor values.
    val widthPx: Int get() = ShadowHelper.dpToPxByDensity(columnSpan)

    override val minCellHeight: Int get() {
        return ShadowHelper.dpToPxByDensity(marginBottom)
    }

    val heightPx: Int get() = ShadowHelper.dpToPxByDensity(rowSpan)

    override var isExpanded: Boolean
        get() {
        return isFilledBackground
    }
        set(boolean) {
        isFilledBackground = boolean
    }



    // Uses the same flag mapping as the base: isExpanded goes to isFilledBackground and isHidden
    // to addPadding. It is redeclared here against this class's overriding properties.
    override var isHidden: Boolean
        get() {
        return addPadding
    }
        set(boolean) {
        addPadding = boolean
    }



    @get:Bindable
    override var text: String = ibanNumber
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    @get:Bindable
    override var hint: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
            // The IBAN field's binding shows its warning from errorMessage.
            errorText = value
            // Assigning a new hint replaces any error text that was set earlier, and bindings on
            // both ids refresh.
            notifyPropertyChanged(BR.errorMessage)
        }

    override val column: Int get() {
        return itemIndex
    }

    override val row: Int get() {
        return R.layout.section_iban_number
    }

    val inputHeight: Int get() = heightPx
    val inputWidth: Int get() = widthPx
    val isAlignTop: Boolean get() = isAlignParentTop
    val isAlignBottom: Boolean get() = isAlignParentBottom
    val isAlignStart: Boolean get() = isAlignParentStart
    val isAlignEnd: Boolean get() = isAlignParentEnd
}
