/*
 * Models a PIN entry field for data binding, inflated from section_edit_pin. Setters of text and
 * error text call notifyPropertyChanged. Margins, width and height are taken in dp and converted
 * to pixels by ShadowHelper.dpToPx each time they are read, so the stored values stay in dp. Input
 * type defaults to a numeric password, and the password toggle can be turned off.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.text.InputType
import android.view.View
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText
import kotlin.jvm.Transient
import app.contacts.ShadowHelper

/**
 * The inputType default combines flags with bitwise or: TYPE_CLASS_NUMBER 0x02 or
 * TYPE_NUMBER_VARIATION_PASSWORD 0x10 gives 0x12, the number class with the password variation.
 */
class PinTextSection(
    titleKey: String,
    maxLength: Int,
    value: String = "",
    marginTop: Int = 0,
    marginBottom: Int = 0,
    marginStart: Int = 0,
    marginEnd: Int = 0,
    inputFocusable: Boolean = true,
    val passwordToggleEnabled: Boolean = true,
    val widthInDp: Int = 0,
    val heightInDp: Int = 0,
    override val onFocusChange: ((View, Boolean) -> Unit)? = null,
    override val onTextChange: ((View) -> Unit)? = null,
    override val onTextComplete: ((View) -> Unit)? = { (it as FupsInputText).clearInputFocus() },
    override val inputType: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD,
    override var isFilledBackground: Boolean = false,
    override var addPadding: Boolean = false,
    override val itemIndex: Int = -1
): EditTextSection(value, titleKey, onFocusChange = onFocusChange, onTextChange = onTextChange,
    onTextComplete = onTextComplete, isFilledBackground = isFilledBackground, itemIndex = itemIndex) {
    override val row: Int
        get() = R.layout.section_edit_pin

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

    // maxLength arrives as a plain parameter and is exposed only through this override.
    override val maxLength: Int = maxLength

    // Margins are kept in dp and converted to pixels when read.
    @Transient
    private var marginTopInDp: Int = marginTop

    @Transient
    private var marginBottomInDp: Int = marginBottom

    @Transient
    private var marginStartInDp: Int = marginStart

    @Transient
    private var marginEndInDp: Int = marginEnd

    override val isInputFocusable: Boolean = inputFocusable

    // Each margin getter converts on every read, so callers get pixels while the private field
    // keeps the dp value given at construction.
    override val marginTop: Int
        get() = ShadowHelper.dpToPx(marginTopInDp)

    override val marginBottom: Int
        get() = ShadowHelper.dpToPx(marginBottomInDp)

    override val marginStart: Int
        get() = ShadowHelper.dpToPx(marginStartInDp)

    override val marginEnd: Int
        get() = ShadowHelper.dpToPx(marginEndInDp)

    // Width and height convert the public dp values, so widthInDp and heightInDp stay readable
    // alongside these pixel forms.
    val heightInPx: Int
        get() = ShadowHelper.dpToPx(heightInDp)

    val widthInPx: Int
        get() = ShadowHelper.dpToPx(widthInDp)



}
