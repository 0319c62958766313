/*
 * Extends FupsInputText into a phone-number field: a digits-only input filter is added at init,
 * and the country code, from XML or assigned later, picks a SupportedCountryResponse that drives a
 * PhoneNumberTextWatcher. Each assignment of countryCode swaps the old watcher for a new one, so
 * at most one of these watchers is attached.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.storage.SupportedCountryResponse
import com.cyvorix.fups.core.util.CommonUtils
import app.contacts.PhoneNumberTextWatcher

class TextInputPhoneNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    FupsInputText(context, attrs, defStyle) {
    var countryCode: String = ""
        set(value) {
            field = value
            // Removing the previous watcher first keeps formatting from running twice per edit; an
            // unknown code falls back to CommonUtils.defaultCountry.
            phoneCountry?.let(::removeTextWatcher)
            val supportedCountry = SupportedCountryResponse.findByAlpha2(value) ?: CommonUtils.defaultCountry
            phoneCountry = PhoneNumberTextWatcher(supportedCountry)
            phoneCountry?.let(::addTextWatcher)
            invalidate()
            requestLayout()
        }

    private var phoneCountry: PhoneNumberTextWatcher? = null

    override fun initView(context: Context, attrs: AttributeSet?) {
        super.initView(context, attrs)

        // Without attrs the countryCode setter never runs here, so no watcher is attached until
        // code assigns one.
        if (attrs != null) {

            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TextInputEditText, 0, R.style.TextInputEditTextDefaultStyle
            )

            try {
                applyTitleAttributes(typedArray, attrs)
            } finally {
                typedArray.recycle()
            }
        }

        val editText = fupsTextInputEditTextLayoutInput
        // Non-digit characters become spaces; double spaces are collapsed and the result trimmed
        editText.filters += object : InputFilter {
            // A non-null return replaces the typed text: pasting "+1 (555)" gives " 1  555 ", then
            // " 1 555 ", then "1 555"; a single typed letter or space trims to empty and is
            // dropped.
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int) =
                source?.subSequence(start, end)
                    ?.replace("[^0-9]".toRegex(), " ")
                    ?.replace(" {2,}".toRegex(), " ")
                    ?.trim()
        }
    }

    private fun applyTitleAttributes(
        typedArray: TypedArray,
        @Suppress("UNUSED_PARAMETER") attrs: AttributeSet
    ) {
        countryCode = typedArray.getString(R.styleable.TextInputEditText_countryCode) ?: ""
    }
}
