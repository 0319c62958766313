/*
 * Read-only variant of the OTP input cell with its own layout. It redeclares inputText, isEnabled,
 * itemIndex and inputType with backing fields in this class, so reads through them return the
 * values kept here, and editing is off by default.
 */
package com.cyvorix.fups.core.viewmodel

import app.masking.ValueCallback
import android.text.InputType
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.viewmodel.input.TextInputOtpEditTextSection

class ReadOnlyTextInputOtpSection(
    inputText: String = "",
    enabled: Boolean = false,
    inputType: Int = InputType.TYPE_CLASS_NUMBER,
    itemIndex: Int = -1

) : TextInputOtpEditTextSection(inputText = inputText, enabled = enabled, inputType = inputType, itemIndex = itemIndex) {

    /**
     * The setter only stores the value and sends no binding notification.
     */
    override var inputText: String = inputText
        set(value) {
            field = value
        }

    override var isEnabled: Boolean = enabled

    private val layoutId: Int = R.layout.section_read_only_text_input_otp
    override val itemIndex = itemIndex
    override var inputType: Int = inputType

    //region funtions
    override val row: Int
        get() {
            return layoutId
        }

    override val column: Int
        get() {
            return itemIndex
        }
    //endregion

    val isFilled: Boolean get() = inputText.isNotEmpty()
    /**
     * Exposes the inherited onCompleteListener; isFilled above is true for any non-empty
     * inputText.
     */
    val completionListener: ValueCallback? get() = onCompleteListener
}
