/*
 * Reformats the field after each edit by passing only its digits, one at a time, through the
 * country's as-you-type formatter, which is cleared first. beforeTextChanged records where a
 * single non-digit was deleted, so that afterTextChanged removes the digit before that spot
 * instead. selfChange makes the watcher ignore the callbacks caused by its own replace.
 */
package app.contacts

import android.text.Editable
import android.text.TextWatcher
import com.cyvorix.fups.core.model.storage.SupportedCountryResponse
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Formats the digits of a phone number as they are typed, in the national format of [country]
 * (e.g. "555 111 22 33" for TR).
 */
class PhoneNumberTextWatcher(country: SupportedCountryResponse) : TextWatcher {

    private val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(country.alpha2.uppercase())
    private var selfChange = false
    private var separatorDeletedAt = -1

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (selfChange) return
        separatorDeletedAt = if (s != null && count == 1 && after == 0 && !s[start].isDigit()) start else -1
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        val digits = StringBuilder(s.filter { it.isDigit() })
        if (separatorDeletedAt >= 0) {
            // Example: deleting the space at index 3 of "555 111" leaves "555111". Three digits
            // come before index 3, so digit index 2 is removed, giving "55111".
            val removeAt = s.subSequence(0, minOf(separatorDeletedAt, s.length)).count { it.isDigit() } - 1
            if (removeAt >= 0) digits.deleteCharAt(removeAt)
            separatorDeletedAt = -1
        }
        formatter.clear()
        var formatted = ""
        digits.forEach { formatted = formatter.inputDigit(it) }
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
    }
}
