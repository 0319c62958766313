/*
 * Card number input built on FupsInputText: after the base setup, initView attaches a
 * MaskedCardTextWatcher created with the current enterLast4Digit flag. Later changes to that flag
 * are forwarded to the watcher.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.util.AttributeSet
import app.masking.MaskedCardTextWatcher

/**
 * Custom class for entering values in card number input fields.
 */
class TextInputCardNumber(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FupsInputText(context, attrs, defStyle) {

    private lateinit var innerTextWatcher: MaskedCardTextWatcher

    var enterLast4Digit: Boolean = false
        set(value) {

            field = value

            // The flag can be set before initView creates the watcher; the guard avoids an
            // uninitialized access, and the watcher then picks up the flag when it is built.
            if (::innerTextWatcher.isInitialized) {
                innerTextWatcher.setMaskEnabled(field)
            }

            invalidate()
            requestLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun initView(context: Context, attrs: AttributeSet?) {

        super.initView(context, attrs)

        innerTextWatcher = MaskedCardTextWatcher(enterLast4Digit)
        addTextWatcher(innerTextWatcher)
    }
}
