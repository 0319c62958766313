/*
 * Draws a text glyph, usually from an icon font, centred over a filled circle with a stroked
 * outline, and keeps the view square. applyAttributes reads the font, outline colour and fill
 * colour from XML into fields. draw copies those fields into the two paints on every frame before
 * painting the circles under the text. setStrokeColor changes only the field and relies on the
 * next draw to sync the paint.
 */
package com.cyvorix.fups.core.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.contacts.ResourceHelper
import com.cyvorix.fups.core.R

@Suppress("MemberVisibilityCanBePrivate", "unused")
class IconView : AppCompatTextView {
    /**
     * Font resource id; 0 means none has been applied.
     */
    private var iconFontPath: Int = 0
    private var circleColor: Int = 0
    private var fillColor: Int = 0

    /**
     * Outline width in pixels; the default of 1 is not scaled by density, unlike values passed to
     * setStrokeWidth.
     */
    private var strokeWidth = 1f

    private val fillPaint = Paint()
    private val circlePaint = Paint()

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        applyAttributes(context, attr)
    }

    private fun applyAttributes(context: Context, attr: AttributeSet?) {
        // Centred gravity puts the glyph in the middle of the circle.
        gravity = Gravity.CENTER

        context.theme?.let { contextTheme ->
            contextTheme.obtainStyledAttributes(
                attr,
                R.styleable.IconView,
                0,
                R.style.IconView
            )?.let { attributeSet ->
                try {
                    // A missing fontFamily gives 0, which setIconFontPath ignores, so the default
                    // typeface is kept.
                    setIconFontPath(attributeSet.getResourceId(R.styleable.IconView_android_fontFamily, 0))
                    circleColor = attributeSet.getColor(R.styleable.IconView_circleColor, 0)
                    fillColor = attributeSet.getColor(R.styleable.IconView_fillColor, 0)
                    circlePaint.color = circleColor
                    circlePaint.style = Paint.Style.STROKE
                    circlePaint.strokeWidth = strokeWidth
                } finally {
                    attributeSet.recycle()
                }
            }
        }
    }

    override fun draw(canvas: Canvas) {
        fillPaint.color = fillColor
        fillPaint.flags = Paint.ANTI_ALIAS_FLAG

        circlePaint.color = circleColor
        circlePaint.flags = Paint.ANTI_ALIAS_FLAG

        // Square the view to its larger side; the fill is drawn one pixel off the outline
        val size = if (height > width) height else width
        // Integer division comes before the float conversion, so a size of 49 gives a centre of
        // 24.0 and drops the half pixel.
        val x = (size / 2).toFloat()
        val y = (size / 2).toFloat()
        // setHeight and setWidth pin both minimum and maximum to size, so the view becomes square;
        // the check limits this to frames where the size differs.
        if (minHeight != size || minWidth != size) {
            setHeight(size)
            setWidth(size)
        }


        super.draw(
                canvas.apply {
                    // The circles go onto the canvas before super.draw, so the text paints over
                    // them. The radius x minus strokeWidth keeps the outline inside the bounds:
                    // size 48 with stroke 1 gives centre 24 and radius 23. The fill is offset one
                    // pixel right and down.
                    drawCircle(x + 1, y + 1, x - strokeWidth, fillPaint)
                    drawCircle(x, y, x - strokeWidth, circlePaint)
                }
        )
    }

    fun setCircleColor(value: Int) {
        circleColor = value
        circlePaint.color = value
        invalidate()
        requestLayout()
    }

    /**
     * Reports the paint colour, which lags behind setStrokeColor until the next draw copies
     * circleColor into it.
     */
    fun getCircleColor(): Int = circlePaint.color

    fun setFillColor(value: Int) {
        fillColor = value
        fillPaint.color = value
        fillPaint.flags = Paint.ANTI_ALIAS_FLAG
        invalidate()
        requestLayout()
    }

    fun getFillColor(): Int = fillPaint.color

    fun setIconFontPath(value: Int) {
        if(value != 0) {
            iconFontPath = value
            typeface = ResourceHelper.getTypeface(value)
            invalidate()
            requestLayout()
        }
    }

    fun getIconFontPath() = iconFontPath


    /**
     * The value is scaled by screen density, so 2 at density 3.0 gives a 6 px stroke; only
     * invalidate is called because the view size is unchanged.
     */
    fun setStrokeWidth(value: Int) {
        strokeWidth = value * context.resources.displayMetrics.density
        circlePaint.strokeWidth = strokeWidth
        invalidate()
    }

    fun setStrokeColor(value: String) {
        // parseColor throws IllegalArgumentException for an unrecognised string. No invalidate is
        // called, so the new colour appears on whatever redraw comes next.
        circleColor = Color.parseColor(value)
    }
}
