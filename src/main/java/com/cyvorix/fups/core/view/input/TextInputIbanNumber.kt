/*
 * IBAN input built on FupsInputText: after the base initView setup, it attaches an IbanTextWatcher
 * that is given this view.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.util.AttributeSet
import app.masking.IbanTextWatcher

/**
 * Custom class for entering values in iban number input fields.
 */
class TextInputIbanNumber(context: Context, attrs: AttributeSet?, defStyle: Int) : FupsInputText(context,
    attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun initView(context: Context, attrs: AttributeSet?) {

        super.initView(context, attrs)

        // A new watcher is added on each call to initView.
        addTextWatcher(IbanTextWatcher(this))
    }
}
