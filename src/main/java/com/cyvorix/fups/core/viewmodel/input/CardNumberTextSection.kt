/*
 * Extends EditTextSection for card-number entry, passing it maxLength 19, and keeps bindable hint
 * and text that notify data binding on every write. Its layout size comes from widthInDp and
 * heightInDp as rowSpan and columnSpan, and ShadowHelper turns these and the margins into pixel
 * values. findTextInput finds the input view among the children of the bound parent view.
 */
package com.cyvorix.fups.core.viewmodel.input

import android.view.View
import androidx.core.view.children
import androidx.databinding.Bindable
import app.contacts.ShadowHelper
import com.cyvorix.fups.core.BR
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.input.FupsInputText
import com.cyvorix.fups.core.view.input.TextInputCardNumber

open class CardNumberTextSection(
    cardNumber: String = "",
    titleKey: String = "",
    override var onFocusChange: ((v: View, hasFocus : Boolean) -> Unit)? = null,
    override var onTextChange: ((View) -> Unit)? = null,
    override var onTextComplete: ((View) -> Unit)? = {
        (it as FupsInputText).clearInputFocus()
    },
    @Transient override val marginTop: Int = 0,
    @Transient override val marginBottom: Int = 0,
    @Transient override val marginStart:Int = 0,
    @Transient override val marginEnd:Int = 0,
    inputFocusable: Boolean = true,
    private val widthInDp:Int = 0,
    private val heightInDp:Int = 0,
    open val isAlignParentTop:Boolean = false,
    open val isAlignParentBottom:Boolean = false,
    open val isAlignParentStart:Boolean = false,
    open val isAlignParentEnd:Boolean = false,
    val enterLast4Digit:Boolean = false,
    val cardBrandIcon:String = "",
    isFilledBackground: Boolean = false,
    addPadding: Boolean = false,
    itemIndex: Int = -1,
    ) : EditTextSection(
    value = cardNumber,
    titleKey = titleKey ,
    maxLength = 19,
    itemIndex = itemIndex,
) {
    // This is the same itemIndex that is also passed to EditTextSection.
    override val column: Int = itemIndex

    override var hint: String = ""
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.hint)
        }

    // This starts from cardNumber, the same string passed to the superclass as value.
    override var text: String = cardNumber
        @Bindable
        get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.text)
        }

    override var isInputFocusable: Boolean = inputFocusable

    private val layoutId = R.layout.section_edit_card_number

    override val row: Int
        get() = layoutId

    // This starts from addPadding.
    override var isHidden: Boolean = addPadding

    override val rowSpan: Int
        get() = heightInDp
    override val columnSpan: Int
        get() = widthInDp

    override val minCellHeight: Int
        get() = ShadowHelper.dpToPxByDensity(marginEnd)

    override val minCellWidth: Int
        get() = ShadowHelper.dpToPxByDensity(marginBottom)

    override val height: Int
        get() = ShadowHelper.dpToPxByDensity(marginTop)

    override val width: Int
        get() = ShadowHelper.dpToPxByDensity(marginStart)

    // This converts widthInDp, read through columnSpan, to pixels, and heightInPx does the same
    // with heightInDp through rowSpan.
    val widthInPx: Int
        get() = ShadowHelper.dpToPxByDensity(columnSpan)
    val heightInPx: Int
        get() = ShadowHelper.dpToPxByDensity(rowSpan)

    // This starts from isFilledBackground.
    override var isExpanded: Boolean = isFilledBackground

    // This returns null when parentView is null, when it has no children, or when its first child
    // is not a TextInputCardNumber.
    override fun findTextInput(): TextInputCardNumber? {
        return parentView?.children?.firstOrNull() as? TextInputCardNumber
    }
}
