/*
 * Formats card-number input in place. It either groups up to the last 16 digits in fours or, with
 * masking on, shows three starred groups and then the last four digits. lastFormatted stops the
 * replace from recursing.
 */
package app.masking

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class MaskedCardTextWatcher(enterLast4Digit: Boolean) : TextWatcher {
    private var maskEnabled = enterLast4Digit
    private var lastFormatted: String = ""
    private val maxLength = 16
    private val digitsRegex = Regex("[^0-9]")

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString() != lastFormatted) {
            val formatted: String = if (maskEnabled) {
                // Only the last four digits are shown, the rest is masked with '*'
                val masked = "".padEnd(maxLength - 4, '*')
                val groupedMask = masked.chunked(4).joinToString(" ")
                "$groupedMask ${s.toString().replace(digitsRegex, "").takeLast(4)}"
            } else {
                s.toString().replace(digitsRegex, "").takeLast(maxLength).chunked(4)
                    .joinToString(" ")
            }
            lastFormatted = formatted
            s.setFilters(arrayOf<InputFilter>())
            s.replace(0, s.length, lastFormatted, 0, lastFormatted.length)
        }
    }

    fun setMaskEnabled(value: Boolean) {
        maskEnabled = value
    }
}
