/*
 * Draws a square, circular avatar in one of three states: a short text taken from a string, a text
 * in a chosen icon font, or a bitmap cropped to a circle. Each state can add a border, a pressed
 * highlight and a progress arc, and the two text states can also show a count badge.
 * initAttributes runs once during construction; it reads the styled attributes, builds every paint
 * and rectangle, and only then marks the view initialized so the image setters can build the
 * bitmap shader. Layout sets the geometry: onMeasure forces a square and sizes the progress
 * rectangle, and onSizeChanged computes the circle and stroke bounds and refits the shader. onDraw
 * chooses the layers and their order from showState, while most property setters change a paint or
 * backing field and then redraw.
 */
package com.cyvorix.fups.core.view.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

import com.cyvorix.fups.core.R

import app.contacts.ResourceHelper
import app.contacts.ShadowHelper
import app.dateutil.initialsOf
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * CircleImageView is a view that display an image in a circular path and also draw a circle around it.
 * A view to represent round user avatars with optional stroke and color background.
 */
open class CircleImageView : AppCompatImageView {

    private lateinit var mResources: Resources
    private lateinit var shaderMatrix: Matrix
    /**
     * Square area centered inside the padding where the image, fill circle and pressed highlight
     * are drawn; calculateBounds sets it from onSizeChanged.
     */
    private lateinit var bitmapDrawBounds: RectF
    /**
     * bitmapDrawBounds inset by half the stroke width, so the full width of a stroked oval falls
     * inside the draw area.
     */
    private lateinit var strokeBounds: RectF
    /**
     * bitmap and bitmapShader are assigned together in updateShader, so a non-null bitmap implies
     * a non-null shader, which updateShaderMatrix relies on.
     */
    private var bitmap: Bitmap? = null
    private var bitmapShader: Shader? = null
    /**
     * Stays false until initAttributes has created the paints; updateShader returns early while it
     * is false, so image setters called before then do nothing.
     */
    private var isInitialized: Boolean = false
    private lateinit var backgroundPaint: Paint
    private lateinit var strokePaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var pressedPaint: Paint
    private lateinit var fillCirclePaint: Paint
    private lateinit var foregroundPaint: Paint
    private lateinit var bitmapPaint: Paint
    private var displayDensity: Float = 0f
    /**
     * Text bounds measured relative to the baseline, so top is negative; updateTextBounds
     * refreshes them and onDraw uses them to center the text vertically.
     */
    private lateinit var textBounds: Rect
    /**
     * Square inset by half the progress stroke width, set in onMeasure, so the arc's stroke is not
     * clipped at the view edge.
     */
    private lateinit var progressRect: RectF
    private var isPressed: Boolean = false
    private var highlightEnabled: Boolean = false
    private var iconTextColor: Int = Color.WHITE // color of the text if a single initials text is displayed in the view.
    private var iconTextSize: Int = 12 // size of text/symbol if displayed in view.
    /**
     * The string initialsOf returns for mText; SHOW_INITIAL draws this, while SHOW_ICON draws
     * mText unchanged.
     */
    private var displayText = ""

    /**
     * Degrees in Canvas convention, where 0 points right and angles grow clockwise, so -90 starts
     * the arc at the top.
     */
    private var mStartAngle: Float = -90F
    private var mProgressValue: Float = 0f
    private var mMin: Int = 0
    private var mMax: Int = 100
    private var mProgressBarColor: Int = Color.DKGRAY
    private var mProgressBarStrokeWidth: Float = 0.0f
    private var mStrokeColor: Int = 0
    private var mStrokeWidth: Float = 0.0f
    private var mAvatarBackgroundColor: Int = 0
    private var mHasStrokeMargin: Boolean = false
    private var mShowState: Int = defaultViewState
    private var mText: String = ""

    /**
     * The only values the showState setter accepts; any other value makes it throw
     * IllegalArgumentException.
     */
    companion object {
        const val SHOW_INITIAL: Int = 1
        const val SHOW_IMAGE: Int = 2
        const val SHOW_ICON: Int = 3

        val defaultViewState = SHOW_INITIAL
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    /**
     * Keeps the RGB channels and scales only the alpha, rounding to the nearest integer: an opaque
     * color with factor 0.3 gets alpha 255 × 0.3 = 76.5, rounded to 77.
     */
    private fun colorWithAlpha(@ColorInt color: Int, factor: Float): Int {
        return Color.argb(
            (Color.alpha(color) * factor).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    /**
     * Draws a red circle of 8 dp radius near the top right and centers the count on it; a count of
     * zero or less draws nothing.
     */
    private fun drawBadge(canvas: Canvas) {
        if (badgeCount <= 0) return
        val redPaint = Paint()
        val textPaint = Paint()
        textPaint.textSize = ShadowHelper.dpToPxByDensity(8).toFloat()
        textPaint.color = Color.WHITE
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = ResourceHelper.getTypeface(R.font.bold)

        val textBounds = Rect()
        textPaint.getTextBounds(
            badgeCount.toString(),
            0,
            badgeCount.toString().length,
            textBounds
        )

        redPaint.color = Color.RED
        redPaint.isAntiAlias = true
        // Integer division places the badge at two thirds of the width and one third of the height
        // (width 100 gives x 66). The circle is raised by half the text height because drawText
        // takes y as the baseline, not the center.
        canvas.drawCircle(
            (width * 2 / 3).toFloat(),
            (height / 3).toFloat() - (textBounds.height() / 2.0f),
            ShadowHelper.dpToPxByDensity(8).toFloat(),
            redPaint
        )
        canvas.drawText(
            badgeCount.toString(),
            (width * 2 / 3).toFloat(), (height / 3).toFloat(), textPaint
        )
    }

    /**
     * The sweep is the share of a full turn that progressValue takes of max: value 25 with max 100
     * gives 90 degrees. With the default start of -90, that draws a clockwise quarter arc from the
     * top.
     */
    private fun drawProgress(canvas: Canvas) {
        val sweepAngle = (360 * progressValue) / max
        // A negative start angle makes the arc begin there and grow clockwise. Otherwise the arc
        // ends at the start angle: start 90 with sweep 90 draws from 0 to 90.
        if (startAngle < 0) {
            canvas.drawArc(
                progressRect,
                startAngle,
                sweepAngle,
                false,
                foregroundPaint
            )
        } else {
            canvas.drawArc(
                progressRect,
                startAngle - sweepAngle,
                sweepAngle,
                false,
                foregroundPaint
            )
        }
    }

    /**
     * A BitmapDrawable gives its own bitmap directly, without redrawing. Any other drawable is
     * painted into a new ARGB_8888 bitmap that fills the whole canvas.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        } else if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // Any other drawable is rasterised at its intrinsic size, with at least 1 px per side.
        // Bitmap.createBitmap throws IllegalArgumentException when either size is zero or
        // negative, for example -1 for drawables with no intrinsic size.
        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1),
            drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Compares the Euclidean distance from the circle's center with half its width. For bounds 100
     * wide centered at (50, 50), a touch at (90, 90) is about 56.6 away, which is more than 50, so
     * it counts as outside.
     */
    private fun isInsideCircle(x: Float, y: Float): Boolean {
        val distance: Double = sqrt(
            (bitmapDrawBounds.centerX().toDouble() - x).pow(2.0) +
                    (bitmapDrawBounds.centerY().toDouble() - y).pow(2.0)
        )
        return distance <= bitmapDrawBounds.width() / 2
    }

    /**
     * Rebuilds the shader from the current drawable. It is called after every image change and
     * once at the end of initAttributes, and it does nothing if there is no drawable to convert.
     */
    private fun updateShader() {
        if (!isInitialized) return
        bitmap = drawableToBitmap(drawable)
        if (bitmap == null) return
        // CLAMP repeats edge pixels beyond the bitmap, but the matrix below scales the image to
        // cover the whole circle.
        bitmapShader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        bitmapPaint.shader = bitmapShader // bitmapPaint used to draw bitmap
        updateShaderMatrix()
    }

    /**
     * Center-crops the bitmap into the square draw area: the shorter side is scaled to the
     * square's side and the longer side is centered, with its overflow cut off by the oval.
     */
    private fun updateShaderMatrix() {
        val bitmap = bitmap ?: return
        var scale: Float
        var dx = 0f
        var dy = 0f

        // Example for a 100×200 bitmap in a 50 px square at (0, 0): scale 0.5 makes the image 100
        // tall, so dy = 0 − 50 + 25 = −25, and 25 px are trimmed at top and bottom. A square
        // bitmap takes the else branch, where the offsets come out to zero.
        if (bitmap.width < bitmap.height) {
            //if width is smaller than height scale it based on width
            scale = bitmapDrawBounds.width() / bitmap.width // scale the width
            dx = bitmapDrawBounds.left
            dy = bitmapDrawBounds.top - (bitmap.height * scale / 2.0f) + (bitmapDrawBounds.width() / 2.0f)
        } else {
            scale = bitmapDrawBounds.height() / bitmap.height
            dx = bitmapDrawBounds.left - (bitmap.width * scale / 2.0f) + (bitmapDrawBounds.width() / 2.0f)
            dy = bitmapDrawBounds.top
        }
        // postTranslate applies after the scale, so dx and dy are in view pixels and not bitmap
        // pixels.
        shaderMatrix.setScale(scale, scale) // Scale the image
        shaderMatrix.postTranslate(dx, dy) // translate the image to center it
        bitmapShader!!.setLocalMatrix(shaderMatrix)
    }

    /**
     * Measures whichever string onDraw will draw for the current state, so the vertical centering
     * matches. It must run again after any change to the text, font, size or state.
     */
    private fun updateTextBounds() {
        val text = if (showState == SHOW_INITIAL) displayText else text
        textPaint.getTextBounds(text, 0, text.length, textBounds)
    }

    /**
     * SHOW_ICON uses the given font resource and every other state uses the semibold font. Any
     * exception while loading the font is swallowed, and the previous typeface stays in place.
     */
    private fun setTypeFace(fontId: Int) {
        try {
            val typeface = if (showState == SHOW_ICON) {
                ResourceHelper.getTypeface(fontId)
            } else  {
                ResourceHelper.getTypeface(R.font.semibold)
            }
            textPaint.typeface = typeface
        } catch (ignored: Exception) {}
    }

    /***
     * Draws the image of this view in a circle.
     * @param canvas the canvas where image will be drawn
     */
    protected fun drawFillImage(canvas: Canvas) {
        // Nothing is drawn until updateShader has given bitmapPaint a shader.
        if (bitmapPaint.shader == null) return
        if(hasStrokeMargin) {
            // With a stroke margin, the image shrinks by 6 dp per side while the border in
            // drawStroke shrinks only by 2 dp, which leaves a gap between them.
            val margin = ShadowHelper.dpToPxRounded(context, 6)

            canvas.drawOval(
                RectF(
                    bitmapDrawBounds.left + margin,
                    bitmapDrawBounds.top + margin,
                    bitmapDrawBounds.right - margin,
                    bitmapDrawBounds.bottom - margin
                ),
                bitmapPaint
            )
        } else {
            canvas.drawOval(bitmapDrawBounds, bitmapPaint)
        }
    }

    /***
     * Draws a highlight on view to indicate pressed state if view is clickable.
     * @param canvas the canvas where image will be drawn
     */
    protected fun drawPressedOverlay(canvas: Canvas) {
        // Draw a highlight over the image if touched and highlight is enabled
        if (highlightEnabled && isPressed) {
            canvas.drawOval(bitmapDrawBounds, pressedPaint)
        }
    }

    /***
     * Draws a stroke/border around the bounds of this view.
     * @param canvas the canvas where image will be drawn
     */
    protected fun drawStroke(canvas: Canvas) {
        if (strokePaint.strokeWidth > 0) {
            if (hasStrokeMargin) {
                // This inset is measured from bitmapDrawBounds, not from strokeBounds.
                val margin = ShadowHelper.dpToPxRounded(context, 2)
                val bound = RectF(
                    bitmapDrawBounds.left + margin,
                    bitmapDrawBounds.top + margin,
                    bitmapDrawBounds.right - margin,
                    bitmapDrawBounds.bottom - margin
                )

                canvas.drawOval(bound, strokePaint)
            } else {
                canvas.drawOval(strokeBounds, strokePaint)
            }
        }
    }

    /***
     * Draws a colored background circle in view when initial text is displayed.
     * @param canvas the canvas where image will be drawn
     */
    protected fun drawFillCircle(canvas: Canvas) {
        // In the two text states the fill color is reset from mAvatarBackgroundColor on every
        // draw; in other states the paint keeps its current color.
        if (showState == SHOW_ICON || showState == SHOW_INITIAL) {
            fillCirclePaint.color = mAvatarBackgroundColor
        }
        if (hasStrokeMargin) {
            val margin = ShadowHelper.dpToPxRounded(context, 6)

            canvas.drawOval(
                RectF(
                    bitmapDrawBounds.left + margin,
                    bitmapDrawBounds.top + margin,
                    bitmapDrawBounds.right - margin,
                    bitmapDrawBounds.bottom - margin
                ),
                fillCirclePaint
            )
        } else {
            canvas.drawOval(strokeBounds, fillCirclePaint)
        }
    }

    /***
     *  Initialise attributes that own this component.
     * @param context the context of this component.
     * @param attrs the attribute set instance
     */
    protected open fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Runs from the constructor, before any layout. R.style.CircleImageViewDefaultStyle
        // supplies defaults for attributes the layout does not set, and the try/finally recycles
        // the TypedArray even if reading fails.
        val theme = context.theme
        val attributes = theme.obtainStyledAttributes(
            attrs,
            R.styleable.CircleImageView,
            0,
            R.style.CircleImageViewDefaultStyle
        )
        // Paints and rectangles must exist before the attribute handling below, because the
        // iconFontPath setter and updateShader use them.
        shaderMatrix = Matrix()

        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        strokeBounds = RectF()
        bitmapDrawBounds = RectF()
        progressRect = RectF()
        textBounds = Rect()

        mResources = resources
        displayDensity = mResources.displayMetrics.density

        try {
            mStrokeWidth =
                attributes.getDimensionPixelSize(R.styleable.CircleImageView_strokeWidth, 0)
                    .toFloat()
            mProgressBarStrokeWidth = attributes.getDimensionPixelSize(
                R.styleable.CircleImageView_progressBarStrokeWidth, 0
            ).toFloat()
            val highlightEnabled =
                attributes.getBoolean(R.styleable.CircleImageView_highlightEnable, true)
            val highlightColor = attributes.getColor(
                R.styleable.CircleImageView_highlightColor,
                Color.argb(50, 0, 0, 0)
            )
            mProgressValue =
                attributes.getFloat(R.styleable.CircleImageView_progressValue, 0.0F)
            mProgressBarColor = attributes.getInt(
                R.styleable.CircleImageView_progressBarColor,
                Color.DKGRAY
            )
            iconTextColor =
                attributes.getColor(R.styleable.CircleImageView_iconTextColor, Color.WHITE)
            mStrokeColor =
                attributes.getColor(R.styleable.CircleImageView_strokeColor, Color.TRANSPARENT)
            mAvatarBackgroundColor = attributes.getColor(
                R.styleable.CircleImageView_avatarBackgroundColor,
                0xE53935
            )
            val text = attributes.getString(R.styleable.CircleImageView_iconText)
            mText = text ?: ""

            val defaultIconTextSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, mResources.displayMetrics)
            mMin = attributes.getInt(R.styleable.CircleImageView_min, 0)
            mMax = attributes.getInt(R.styleable.CircleImageView_max, 100)
            // mShowState is set before iconFontPath below, because the iconFontPath setter calls
            // setTypeFace, which reads the state.
            mShowState =
                attributes.getInt(R.styleable.CircleImageView_viewState, defaultViewState)
            iconTextSize = attributes.getDimensionPixelSize(
                R.styleable.CircleImageView_iconTextSize,
                defaultIconTextSize.toInt()
            )
            mStartAngle =
                attributes.getFloat(R.styleable.CircleImageView_startAngle, -90F)
            // This assignment goes through the property setter, so a non-zero id also applies the
            // typeface and re-measures the text.
            iconFontPath =
                attributes.getResourceId(R.styleable.CircleImageView_iconFontPath, 0)
            mHasStrokeMargin = attributes.getBoolean(R.styleable.CircleImageView_hasStrokeMargin, false)

            strokePaint.color = mStrokeColor
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = mStrokeWidth

            // A copy of the stroke color at 30% of its alpha, with the same stroke width.
            backgroundPaint.color = colorWithAlpha(mStrokeColor, 0.3F)
            backgroundPaint.style = Paint.Style.STROKE
            backgroundPaint.strokeWidth = mStrokeWidth

            textPaint.textAlign = Paint.Align.CENTER

            textPaint.color = iconTextColor
            textPaint.textSize = iconTextSize.toFloat()

            pressedPaint.color = highlightColor
            pressedPaint.style = Paint.Style.FILL
            fillCirclePaint.style = Paint.Style.FILL

            fillCirclePaint.color = mAvatarBackgroundColor

            foregroundPaint.color = mProgressBarColor
            foregroundPaint.style = Paint.Style.STROKE
            foregroundPaint.strokeWidth = mProgressBarStrokeWidth

            // The qualified this is needed because the local val highlightEnabled shadows the
            // field.
            this@CircleImageView.highlightEnabled = highlightEnabled
            // The flag is set before updateShader so the shader can be built for a drawable the
            // view may already have.
            isInitialized = true

            this.displayText = initialsOf(mText)
            updateTextBounds()
            updateShader()
        } finally {
            attributes.recycle()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun setProgressWithAnimation(progressValue: Float) {
        // The property is looked up by the name "progressValue" through reflection at run time, which
        // is why the lint check is suppressed. The animation runs for 1.5 s and slows toward the
        // end.
        val animator = ObjectAnimator.ofFloat(this, "progressValue", progressValue)
        animator.duration = 1500
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * Layer order matters because later draws cover earlier ones: fill, text, border, highlight,
     * progress, then badge. SHOW_IMAGE uses the else branch, which draws no text and no badge.
     */
    override fun onDraw(canvas: Canvas) {
        when (showState) {
            SHOW_INITIAL -> {
                drawFillCircle(canvas)
                // textBounds is relative to the baseline, so subtracting its center puts the
                // text's visual center at the circle's center: for bounds from −20 to 0 and
                // centerY 50, the baseline goes at 60.
                val textYCordinate: Float = strokeBounds.centerY() - textBounds.exactCenterY()
                val textXCordinate: Float = strokeBounds.centerX()
                canvas.drawText(displayText, textXCordinate, textYCordinate, textPaint)
                drawStroke(canvas)
                drawPressedOverlay(canvas)
                drawProgress(canvas)
                drawBadge(canvas)
            }
            SHOW_ICON -> {
                drawFillCircle(canvas)
                val textYCordinate: Float = strokeBounds.centerY() - textBounds.exactCenterY()
                val textXCordinate: Float = strokeBounds.centerX()
                canvas.drawText(text, textXCordinate, textYCordinate, textPaint)
                drawStroke(canvas)
                drawPressedOverlay(canvas)
                drawProgress(canvas)
                drawBadge(canvas)
            }
            else -> {
                drawFillImage(canvas)
                drawStroke(canvas)
                drawPressedOverlay(canvas)
                drawProgress(canvas)
            }
        }
    }

    /**
     * Takes the smaller of the two default sizes so the view is always square; a 300×200 spec
     * measures as 200×200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)

        val size: Int = Math.min(width, height)

        setMeasuredDimension(size, size)

        // With size 100 and a progress stroke of 8, the arc rectangle spans 4 to 96 on both axes.
        val strokeWidth: Float = mProgressBarStrokeWidth
        progressRect.set(
            0f + strokeWidth / 2,
            0f + strokeWidth / 2,
            size.toFloat() - strokeWidth / 2,
            size.toFloat() - strokeWidth / 2
        )
    }

    /**
     * Recomputes all circle geometry for the new size. The shader matrix depends on
     * bitmapDrawBounds, so it has to be refit here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val extraSpace: Float = strokePaint.strokeWidth / 2.0f
        calculateBounds(bitmapDrawBounds)
        strokeBounds.set(bitmapDrawBounds)
        strokeBounds.inset(extraSpace, extraSpace)

        updateShaderMatrix()

        // The outline uses the stroke bounds, so elevation shadows and outline clipping follow the
        // circle instead of the square.
        outlineProvider = CircleOutlineProvider(strokeBounds)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A view that is neither focusable nor clickable keeps the default touch handling and
        // shows no highlight.
        if (!isFocusable && !isClickable) {
            return super.onTouchEvent(event)
        }

        var intercept = false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for a press outside the circle declines the gesture, so taps on
                // the square's corners pass through.
                if (!isInsideCircle(event.x, event.y)) {
                    return false
                }

                intercept = true
                isPressed = true
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // The pressed state is cleared before the circle check, so the highlight is
                // removed even when the finger lifts outside the circle.
                isPressed = false
                invalidate()
                if (!isInsideCircle(event.x, event.y)) {
                    return false
                }
                intercept = true
            }
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                invalidate()
                if (!isInsideCircle(event.x, event.y)) {
                    return false
                }
                intercept = true
            }
            else -> {
            }
        }

        // Returns true when the superclass handles the event or the touch was inside the circle.
        return super.onTouchEvent(event) || intercept
    }

    /**
     * Calculates the rect of the view
     *
     * @param bounds bounds reference to be set
     */
    protected fun calculateBounds(bounds: RectF) {
        // Centers the largest square that fits inside the padding: a 200×100 view with no padding
        // gives left 50, top 0 and side 100, so bounds are (50, 0, 150, 100).
        val availableWidth: Float = width.minus(paddingLeft).toFloat() - paddingRight
        val availableHeight: Float = height.minus(paddingTop).toFloat() - paddingBottom
        var left: Float = paddingLeft.toFloat()
        var top: Float = paddingTop.toFloat()
        if (availableWidth > availableHeight) {
            left += (availableWidth - availableHeight) / 2.0f
        } else {
            top += (availableHeight - availableWidth) / 2.0f
        }
        val sideLength: Float = Math.min(availableWidth, availableHeight)
        bounds.set(left, top, left + sideLength, top + sideLength)

    }

    /**
     * Every image setter rebuilds the shader after the superclass stores the new drawable, so
     * drawFillImage always uses the current image.
     */
    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        updateShader()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateShader()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateShader()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        updateShader()
    }

    @TargetApi(21)
    inner class CircleOutlineProvider(rect: RectF) : ViewOutlineProvider() {

        /**
         * Float edges are truncated to integers, because Outline.setOval takes an integer Rect.
         */
        private val rect: Rect =
            Rect(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())

        override fun getOutline(view: View?, outline: Outline) {
            outline.setOval(rect)
        }

    }

    /**
     * Changing it only redraws; the arc's sweep is recomputed from it in drawProgress.
     */
    var progressValue: Float
        get() = mProgressValue
        set(value) {
            mProgressValue = value
            invalidate()
            requestLayout()
        }

    var min: Int
        get() = mMin
        set(value) {
            mMin = value
            invalidate()
            requestLayout()
        }

    var max: Int
        get() = mMax
        set(value) {
            mMax = value
            invalidate()
            requestLayout()
        }

    var progressBarColor: Int
        get() = foregroundPaint.color
        set(value) {
            mProgressBarColor = value
            foregroundPaint.color = mProgressBarColor
            invalidate()
            requestLayout()
        }

    var progressBarStrokeWidth: Float
        get() = foregroundPaint.strokeWidth
        set(value) {
            mProgressBarStrokeWidth = value
            foregroundPaint.strokeWidth = mProgressBarStrokeWidth
            invalidate()
            requestLayout()
        }

    /**
     * Zero or less hides the badge; only the two text states draw it.
     */
    var badgeCount: Int = 0
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    var hasStrokeMargin: Boolean
        get() = mHasStrokeMargin
        set(value) {
            mHasStrokeMargin = value
            invalidate()
            requestLayout()
        }

    var highlightEnable: Boolean
        get() = highlightEnabled
        set(enable) {
            highlightEnabled = enable
            invalidate()
            requestLayout()
        }

    var avatarBackgroundColor: Int
        get() = fillCirclePaint.color
        set(value) {
            mAvatarBackgroundColor = value
            fillCirclePaint.color = mAvatarBackgroundColor
            invalidate()
            requestLayout()
        }

    /**
     * Property of the color to represent the border stroke of the image.
     */
    var strokeColor: Int
        get() = strokePaint.color
        set(value) {
            strokePaint.color = value
            invalidate()
            requestLayout()
        }

    var strokeWidth: Float
        get() = strokePaint.strokeWidth
        set(value) {
            strokePaint.strokeWidth = value
            invalidate()
            requestLayout()
        }

    /**
     * Start angle of the rendering arc for the progress bar
     */
    var startAngle: Float
        get() = mStartAngle
        set(value) {
            mStartAngle = value
            invalidate()
            requestLayout()
        }

    /**
     * The font used to render iconText in this view if showState is set to [SHOW_ICON].
     */
    var iconFontPath: Int = 0
        set(value) {
            if (value != 0) {
                field = value
                setTypeFace(field)
                updateTextBounds()
            }
            invalidate()
            requestLayout()
        }

    /**
     * The state of this view's display.
     */
    var showState: Int
        get() = mShowState
        set(value) {
            // Only the three constants are accepted. A change also reapplies the typeface and
            // re-measures the text, because the font and the string to measure both depend on the
            // state.
            if (value == SHOW_INITIAL || value == SHOW_IMAGE || value == SHOW_ICON) {
                mShowState = value
                setTypeFace(iconFontPath)
                updateTextBounds()
                invalidate()
                requestLayout()
            } else {
                throw IllegalArgumentException("Illegal avatar state value: $value, use either SHOW_INITIAL or SHOW_IMAGE or SHOW_ICON constant")
            }
        }

    /**
     * Some text that can be used to display a single letter initial that represents user's initial.
     */
    var text: String
        get() = mText
        set(value) {
            // Both mText and its derived displayText are updated, so the text is re-measured
            // whichever text state is active.
            mText = value
            this.displayText = initialsOf(value)
            updateTextBounds()
            invalidate()
            requestLayout()
        }

    /**
     * Property of the color tint to use to highlight this view when it is selected or clicked.
     */
    @get:ColorInt
    var highlightColor: Int
        get() = pressedPaint.color
        set(color) {
            pressedPaint.color = color
            invalidate()
            requestLayout()
        }

    /**
     * Property of the color of the text rendered in the view for single letter initials
     */
    @get:ColorInt
    var textColor: Int
        get() = textPaint.color
        set(color) {
            textPaint.color = color
            invalidate()
            requestLayout()
        }

    /**
     * Property of the text size(in px) to measure the letter initials.
     */
    var textSize: Float
        get() = textPaint.textSize
        set(textSize) {
            // COMPLEX_UNIT_PX returns the value unchanged, so the size given is taken as pixels.
            val pixelSize: Float =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, mResources.displayMetrics)
            textPaint.textSize = pixelSize
            updateTextBounds()
            invalidate()
            requestLayout()
        }
}
