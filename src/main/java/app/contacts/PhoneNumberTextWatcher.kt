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

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (selfChange) return
        formatter.clear()
        var formatted = ""
        s.filter { it.isDigit() }.forEach { formatted = formatter.inputDigit(it) }
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
    }
}
