/*
 * A square button that draws a circle behind its text, typically an icon glyph from a font
 * resource. XML attributes from the IconView styleable, with the IconView style as fallback, go
 * through the property setters. Those setters update two Paint objects: fillPaint for the disk and
 * circlePaint for the outline. On every draw the view forces its height and width to the larger of
 * the two and paints both circles. It then lets the button draw its text on top.
 */
package com.cyvorix.fups.core.view.button

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.cyvorix.fups.core.R
import app.contacts.ResourceHelper

class IconButton : AppCompatButton {

    private val fillPaint: Paint = Paint()
    private val circlePaint: Paint = Paint()

    private var _iconFontPath: Int = 0

    var iconFontPath: Int
        get() = _iconFontPath
        set(value) {
            // Zero means no font and is ignored, so an unset attribute keeps the current typeface.
            if (value != 0) {
                _iconFontPath = value
                typeface = ResourceHelper.getTypeface(iconFontPath)
                invalidate()
                requestLayout()
            }
        }


    private var _strokeWidth: Float = 0F

    var strokeWidth: Float
        get() = _strokeWidth
        set(value) {
            _strokeWidth = value
            // Setting a width switches the outline paint to stroke style; fillPaint keeps Paint's
            // default fill style.
            circlePaint.style = Paint.Style.STROKE
            circlePaint.strokeWidth = strokeWidth
            invalidate()
            requestLayout()
        }

    private var _circleColor: Int = 0

    var circleColor: Int
        get() = _circleColor
        set(value) {
            _circleColor = value
            circlePaint.color = circleColor
            // Assigning flags replaces all existing flags with anti-aliasing alone.
            circlePaint.flags = Paint.ANTI_ALIAS_FLAG
            invalidate()
            requestLayout()
        }
    private var _fillColor: Int = 0

    var fillColor: Int
        get() = _fillColor
        set(value) {
            _fillColor = value
            fillPaint.color = fillColor
            fillPaint.flags = Paint.ANTI_ALIAS_FLAG
            invalidate()
            requestLayout()
        }

    private var _margin: Float = 10F

    var margin: Float
        get() = _margin
        set(value) {
            _margin = value
            invalidate()
            requestLayout()
        }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {

        gravity = Gravity.CENTER

        context.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.IconView,
            0, R.style.IconView
        )?.apply {

            try {

                // Each attribute falls back to the property's current value, so a missing
                // attribute leaves the default in place.
                iconFontPath = getResourceId(
                    R.styleable.IconView_android_fontFamily,
                    iconFontPath
                )

                circleColor = getColor(
                    R.styleable.IconView_circleColor,
                    circleColor
                )

                fillColor = getColor(
                    R.styleable.IconView_fillColor,
                    fillColor
                )

                strokeWidth = getDimension(
                    R.styleable.IconView_strokeWidth,
                    strokeWidth
                )

                margin = getDimension(
                    R.styleable.IconView_margin,
                    margin
                )

            } finally {
                recycle()

            }
        }

    }


    override fun draw(canvas: Canvas) {

        // Example: 120 wide and 80 high gives size 120; the height is then set to 120, making the
        // view square.
        val size: Int =
            if (height > width)
                height
            else width

        if (minHeight != size || maxHeight != size) setHeight(size)
        if (minWidth != size || maxWidth != size) setWidth(size)
        // Circles are centred at size/2 with radius size/2 - 2*margin; for size 100 and margin 10
        // the radius is 30. The fill goes first so the outline is painted over it.
        if (fillColor != 0 && circleColor != 0) {
            canvas.drawCircle(
                size / 2f,
                size / 2f,
                size / 2f - margin * 2,
                fillPaint
            )

            canvas.drawCircle(
                size / 2f,
                size / 2f,
                size / 2f - margin * 2,
                circlePaint
            )
        } else {
            canvas.drawCircle(
                size / 2f,
                size / 2f,
                size / 2f - margin * 2,
                fillPaint
            )

            canvas.drawCircle(
                size / 2f,
                size / 2f,
                size / 2f - margin * 2,
                circlePaint
            )

        }
        // Called last so the button's background and text are drawn over the circles.
        super.draw(canvas)
    }
}
