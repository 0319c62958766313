/*
 * Draws the edit text's content itself. The stock background is kept aside as the per-box drawable
 * and removed from the view, and the cursor is hidden. onDraw then splits the padded width into
 * itemCount boxes with fixed gaps. A length filter matching itemCount caps the input. A text
 * watcher redraws on each edit and hands the full code to the completion listener once the length
 * reaches itemCount. itemCount, the box drawable and the input type together decide how each frame
 * looks.
 */
package com.cyvorix.fups.core.view.otp

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.masking.ValueCallback

/**
 * A one-time-code / PIN input: an edit text shown as [itemCount] boxes, one character in each
 * (a dot for password input types). When the last box is filled the code goes to the completion
 * listener.
 */
class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Setting the count also replaces all input filters with a single length filter of that size,
     * so the text cannot grow past the number of boxes.
     */
    var itemCount: Int = DEFAULT_ITEM_COUNT
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            invalidate()
        }

    private var itemBackground: Drawable? = null
    private var completionListener: ValueCallback? = null
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        isCursorVisible = false
        itemBackground = background // the edit text's own underline, under each box until a section sets another
        background = null
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                invalidate()
                // Fires on every change that leaves the text exactly full, so editing the last
                // character again reports the code again.
                if (s.length == itemCount) completionListener?.onValueChanged(s.toString())
            }
        })
    }

    fun setOtpCompletionListener(listener: ValueCallback?) {
        completionListener = listener
    }

    fun setItemBackground(drawable: Drawable?) {
        itemBackground = drawable
        invalidate()
    }

    /**
     * A null text counts as length 0.
     */
    fun isComplete(): Boolean = (text?.length ?: 0) == itemCount

    fun clear() {
        text?.clear()
    }

    private val isPassword: Boolean
        get() {
            // Only the variation bits of the input type are compared, so a number or text password
            // type shows dots whatever its class flags are.
            val variation = inputType and InputType.TYPE_MASK_VARIATION
            return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
                    variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                    variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
        }

    override fun onDraw(canvas: Canvas) {
        val gap = resources.displayMetrics.density * 8
        // Example: 300 px of content at density 2 gives a 16 px gap, so six boxes are each (300 -
        // 16 * 5) / 6 ≈ 36.7 px wide.
        val itemWidth = (width - paddingLeft - paddingRight - gap * (itemCount - 1)) / itemCount
        val top = paddingTop
        val bottom = height - paddingBottom
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface
        val value = text?.toString().orEmpty()
        for (i in 0 until itemCount) {
            // Each box starts one box width plus one gap after the previous one.
            val left = paddingLeft + i * (itemWidth + gap)
            itemBackground?.apply {
                setBounds(left.toInt(), top, (left + itemWidth).toInt(), bottom)
                draw(canvas)
            }
            // Boxes past the typed length get only their background.
            if (i < value.length) {
                val cx = left + itemWidth / 2
                val cy = (top + bottom) / 2f
                if (isPassword) {
                    // Password dots have a radius of a quarter of the text size and use the text
                    // colour.
                    canvas.drawCircle(cx, cy, textSize / 4, textPaint)
                } else {
                    // Draws just the i-th character, centred vertically by shifting the baseline
                    // by half of ascent plus descent.
                    canvas.drawText(value, i, i + 1, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ITEM_COUNT = 6
    }
}
