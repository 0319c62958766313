/*
 * A checkbox whose label comes from a titleKey: construction reads the key from the CustomView
 * styleable, and every assignment to titleKey shows it through stripHashes as the checkbox text.
 */
package com.cyvorix.fups.core.view.input

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import app.dateutil.stripHashes
import com.cyvorix.fups.core.R

class FupsCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    companion object {
        private val TAG = FupsCheckBox::class.java.simpleName
    }

    var titleKey: String? = null
        set(value) {
            field = value
            // A null key shows an empty label rather than keeping the previous text.
            val text = value?.stripHashes() ?: ""
            this@FupsCheckBox.setText(text)
        }

    init {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // initialize all attributes
        val ta: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomView, 0, 0)

        try {
            // init title
            titleKey = ta.getString(R.styleable.CustomView_titleKey)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            ta.recycle()
        }
    }
}
