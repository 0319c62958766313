/*
 * Reformats IBAN input in place. It strips everything except digits and uppercase letters, keeps
 * the account-name prefix at the front, and groups the result in blocks of four separated by
 * spaces. The formatted field also guards against a loop, since replacing the text re-enters
 * afterTextChanged with an equal string.
 */
package app.masking

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener
import app.contacts.AccountNameHelper
import com.cyvorix.fups.core.view.input.TextInputIbanNumber

class IbanTextWatcher(private val view: TextInputIbanNumber) : TextWatcher, InverseBindingListener {
    private val maxLength = 26 // IBAN length
    private var formatted: String = ""

    override fun onChange() {
        view.setInputText(view.inputText)
        view.cursorPosition = view.inputText.length
    }

    override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString() != formatted) {
            val accountName = AccountNameHelper.getAccountName()
            // The prefix always stays at the start of the text
            var clean = accountName +
                nonAlnumRegex.replace(s.toString(), "").replace(accountName, "")
            if (s.length < 2)
                clean = accountName
            // Text over 26 characters keeps the previous formatted value, so the extra input is
            // undone. For example, ABCDEFGHIJ becomes ABCD EFGH IJ.
            if (clean.length <= maxLength) {
                val masked = StringBuilder()
                clean.forEachIndexed { index, c ->
                    if (index % 4 == 0 && index > 0) masked.append(" ")
                    masked.append(c)
                }
                formatted = masked.toString()
                // Filters are cleared so an input filter cannot cut the spaced text during the
                // replace below.
                s.setFilters(arrayOf<InputFilter>())
            }
            if (formatted.length < 2)
                formatted = accountName
            s.replace(0, s.length, formatted, 0, formatted.length)
        }
    }

    companion object {
        private val nonAlnumRegex = Regex("[^\\dA-Z]")
    }
}
