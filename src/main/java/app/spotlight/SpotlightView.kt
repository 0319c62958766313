/*
 * Builder setters write straight into the view's private fields, and show() then lays the view
 * over the window. Each draw measures the target's place in the window and cuts the hole out of
 * the mask. The touch handler hit-tests against the hole from the last draw. Every touch is
 * consumed, and on lift the view removes itself from its parent.
 */
package app.spotlight

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A mask over the whole window with a clear (rounded) rectangle around one target view, so a
 * feature can be pointed out. A tap inside the rectangle clicks the target when asked to; any tap
 * closes the spotlight.
 */
class SpotlightView private constructor(context: Context) : View(context) {

    /**
     * With no target, onDraw returns before drawing any mask.
     */
    private var target: View? = null
    private var performClick = false
    private var radius = 0f
    private var marginTop = 0
    private var marginBottom = 0
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Set in onDraw and read in onTouchEvent; until the first draw it is empty, so no tap can
     * click the target.
     */
    private val hole = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val target = target ?: return
        val own = IntArray(2).also { getLocationInWindow(it) }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        // Window positions are subtracted so the hole is in this view's coordinates; e.g. target
        // at y=300, view at y=0, marginTop 8 gives top 292.
        val left = (at[0] - own[0]).toFloat()
        val top = (at[1] - own[1] - marginTop).toFloat()
        hole.set(left, top, left + target.width, top + marginTop + target.height + marginBottom)
        val path = Path().apply {
            // Even-odd leaves the area covered by both shapes (the hole) unfilled.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRoundRect(hole, radius, radius, Path.Direction.CW)
        }
        canvas.drawPath(path, maskPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (performClick && hole.contains(event.x, event.y)) target?.performClick()
            dismiss()
        }
        // Returning true for every event keeps views beneath from receiving touches while the mask
        // shows.
        return true
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    class Builder(private val context: Context) {
        private val view = SpotlightView(context)

        fun setPerformClick(performClick: Boolean) = apply { view.performClick = performClick }
        fun setTarget(target: View) = apply { view.target = target }
        fun setMaskColor(color: Int) = apply { view.maskPaint.color = color }
        fun setRectangleMarginTop(margin: Int) = apply { view.marginTop = margin }
        fun setRectangleMarginBottom(margin: Int) = apply { view.marginBottom = margin }
        fun setRadius(radius: Float) = apply { view.radius = radius }

        /** Lays the mask over the target's window. */
        fun show(): SpotlightView {
            val root = activityOf(context)?.window?.decorView as? ViewGroup
                ?: view.target?.rootView as? ViewGroup
            root?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return view
        }

        /**
         * Follows ContextWrapper base contexts until an Activity is found.
         */
        private fun activityOf(context: Context): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> activityOf(context.baseContext)
            else -> null
        }
    }
}
