package com.cyvorix.fups.core.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import kotlin.math.ceil

/**
 * A drawable that draws a text, e.g. an icon-font glyph used as a tab icon. Its intrinsic size is
 * the size of the laid-out text.
 */
class IconTextDrawable(private val context: Context) : Drawable() {

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    private var text: CharSequence = ""
    private var alignment = Layout.Alignment.ALIGN_NORMAL
    private var layout: StaticLayout? = null

    var typeface: Typeface?
        get() = paint.typeface
        set(value) {
            paint.typeface = value
            measure()
        }

    fun setText(value: CharSequence?) {
        text = value ?: ""
        measure()
    }

    fun setTextSize(unit: Int, size: Float) {
        paint.textSize = TypedValue.applyDimension(unit, size, context.resources.displayMetrics)
        measure()
    }

    fun setAlignment(value: Layout.Alignment) {
        alignment = value
        measure()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    private fun measure() {
        val width = ceil(Layout.getDesiredWidth(text, paint)).toInt()
        layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width.coerceAtLeast(1))
            .setAlignment(alignment)
            .build()
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = layout?.width ?: -1

    override fun getIntrinsicHeight(): Int = layout?.height ?: -1

    override fun draw(canvas: Canvas) {
        val textLayout = layout ?: return
        canvas.save()
        canvas.translate(
            bounds.left + (bounds.width() - textLayout.width) / 2f,
            bounds.top + (bounds.height() - textLayout.height) / 2f
        )
        textLayout.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
