/*
 * Data-binding adapters for FupsInputText, including the pieces of two-way binding for its text.
 * getInputText reads the current text back for the inputText attribute. setInputText writes text
 * only when it differs from what the view holds, and the inputTextAttrChanged adapter stores the
 * InverseBindingListener the view uses to report edits. The remaining adapters set focus,
 * restriction, appearance and read-only flags, or store listener lambdas.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.cyvorix.fups.core.view.input.FupsInputText

@Keep
object FupsInputTextBindings {

    @Keep
    @JvmStatic
    @InverseBindingAdapter(attribute = "inputText")
    fun getInputText(view: FupsInputText): String {
        // Data binding calls this to read the value back after the stored inverse listener reports
        // a change.
        return view.inputText
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInputFocusable")
    fun setInputFocusable(view: FupsInputText, focusable: Boolean) {
        view.inputFocusable = focusable
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInputFocusableInTouchMode")
    fun setInputFocusableInTouchMode(view: FupsInputText, focusable: Boolean) {
        view.inputFocusableInTouchMode = focusable
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInputText")
    fun setInputText(view: FupsInputText, text: String?) {
        // Null is treated as empty. Text equal to what the view already shows is not reassigned,
        // so a value that comes back through two-way binding does not start another write.
        if (view.inputText != text.orEmpty()) {
            view.inputText = text.orEmpty()
        }
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInputTextInverseBindingListener")
    fun setInputTextInverseBindingListener(
        view: FupsInputText,
        listener: InverseBindingListener?
    ) {
        view.inputTextInverseBindingListener = listener
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setEmojiRestrict")
    fun setEmojiRestrict(view: FupsInputText, restrict: Boolean) {
        view.emojiRestrict = restrict
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInputFilledBackground")
    fun setInputFilledBackground(view: FupsInputText, filled: Boolean) {
        view.inputFilledBackground = filled
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInfoEndIconVisible")
    fun setInfoEndIconVisible(view: FupsInputText, visible: Boolean) {
        view.infoEndIconVisible = visible
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setInputReadOnly")
    fun setInputReadOnly(view: FupsInputText, readOnly: Boolean) {
        view.inputReadOnly = readOnly
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setLatinRestrict")
    fun setLatinRestrict(view: FupsInputText, restrict: Boolean) {
        view.latinRestrict = restrict
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setSpecialCharacterRestrict")
    fun setSpecialCharacterRestrict(view: FupsInputText, restrict: Boolean) {
        view.specialCharacterRestrict = restrict
    }

    @Keep
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    @BindingAdapter("setOnEndIconClickListener")
    fun setOnEndIconClickListener(view: FupsInputText, listener: ((View) -> Unit)?) {
        view.onEndIconClickListener = listener
    }

    @Keep
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    @BindingAdapter("setOnFocusChangeListener")
    fun setOnFocusChangeListener(view: FupsInputText, listener: ((View, Boolean) -> Unit)?) {
        // Data binding matches adapters on both attribute and view type, so these names can be
        // shared with adapters for other views without a clash.
        view.onFocusChangeListener = listener
    }

    @Keep
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    @BindingAdapter("setOnTextChangeListener")
    fun setOnTextChangeListener(view: FupsInputText, listener: ((View) -> Unit)?) {
        view.onTextChangeListener = listener
    }

    @Keep
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    @BindingAdapter("setOnCompleteListener")
    fun setOnCompleteListener(view: FupsInputText, listener: ((View) -> Unit)?) {
        view.onCompleteListener = listener
    }

    @JvmStatic
    @BindingAdapter("disabled")
    fun setDisabled(view: FupsInputText, disabled: Boolean) {
        // disabled maps onto read-only and does not touch isEnabled.
        setInputReadOnly(view, disabled)
    }

    @JvmStatic
    @BindingAdapter("inputTextAttrChanged")
    fun setInputTextChangedListener(view: FupsInputText, listener: InverseBindingListener?) {
        // Data binding looks up inputTextAttrChanged when a layout uses two-way inputText; the
        // listener is stored the same way as through setInputTextInverseBindingListener.
        setInputTextInverseBindingListener(view, listener)
    }
}
