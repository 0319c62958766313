/*
 * Lays the secondary view against the right edge and the main view over it. A ViewDragHelper then
 * drags the main view horizontally between two positions: closed at the left padding, and open
 * when shifted left by the secondary view's width. Drags, flings, open and close all end in moveTo
 * or the helper's settling, and computeScroll advances each animation frame. moveTo and onLayout
 * share the opened flag, so a relayout puts the main view back where the last move left it. The
 * listener is told of slides, openings and closings.
 */
package com.cyvorix.fups.core.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose main view (the last child) slides to the left to reveal the view under it (the first
 * child, laid out at the right edge), e.g. a delete button. The main view is dragged by hand or
 * moved by [open] and [close]; [setLockDrag] stops dragging.
 */
class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    interface SwipeListener {
        fun onClosed(view: SwipeRevealLayout?)
        fun onOpened(view: SwipeRevealLayout?)
        fun onSlide(view: SwipeRevealLayout?, slideOffset: Float)
    }

    private var swipeListener: SwipeListener? = null
    private var lockDrag = false
    private var opened = false

    /**
     * With a single child, that child is the main view and nothing is revealed, because
     * revealWidth is then 0.
     */
    private val mainView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val secondaryView: View? get() = if (childCount > 1) getChildAt(0) else null
    private val revealWidth: Int get() = secondaryView?.measuredWidth ?: 0

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        // Only the main view can be grabbed, and no view can be grabbed while dragging is locked.
        override fun tryCaptureView(child: View, pointerId: Int) = !lockDrag && child == mainView

        // Example: with 0 padding and a 200 px secondary view, left stays between -200 (open) and
        // 0 (closed).
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(paddingLeft - revealWidth, paddingLeft)

        override fun getViewHorizontalDragRange(child: View) = revealWidth

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            if (revealWidth > 0) {
                // Offset 0 is closed and 1 is fully open; in that example a left of -150 gives
                // 0.75.
                swipeListener?.onSlide(this@SwipeRevealLayout, (paddingLeft - left).toFloat() / revealWidth)
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A leftward fling opens and a rightward one closes; with no speed it opens once
            // dragged past half the width, e.g. 120 px of 200.
            val openIt = xvel < 0 || (xvel == 0f && paddingLeft - releasedChild.left > revealWidth / 2)
            if (openIt) open(true) else close(true)
        }
    })

    fun setSwipeListener(listener: SwipeListener?) {
        swipeListener = listener
    }

    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun isDragLocked(): Boolean = lockDrag

    fun isOpened(): Boolean = opened

    fun open(animation: Boolean) = moveTo(paddingLeft - revealWidth, animation, true)

    fun close(animation: Boolean) = moveTo(paddingLeft, animation, false)

    private fun moveTo(left: Int, animation: Boolean, open: Boolean) {
        val main = mainView ?: return
        // Animates only when asked and when the view has been laid out; if smoothSlideViewTo
        // returns false the view is already in place, so the offset below is zero.
        if (animation && isLaidOut && dragHelper.smoothSlideViewTo(main, left, main.top)) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            main.offsetLeftAndRight(left - main.left)
        }
        // The flag and callbacks change when the move starts, not when an animation ends, and only
        // on a real change of state.
        if (opened != open) {
            opened = open
            if (open) swipeListener?.onOpened(this) else swipeListener?.onClosed(this)
        }
    }

    override fun computeScroll() {
        // Keeps requesting frames until the helper reports that the slide has finished.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        !lockDrag && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Claims every event so the helper receives the whole gesture.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The layout is as big as its largest child plus padding.
            width = maxOf(width, child.measuredWidth)
            height = maxOf(height, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val right = r - l - paddingRight
        // The secondary view's right side sits on the right padding edge.
        secondaryView?.let { it.layout(right - it.measuredWidth, paddingTop, right, paddingTop + it.measuredHeight) }
        mainView?.let {
            // Over the view under it even when that one is raised (a button's elevation).
            it.translationZ = (secondaryView?.let { s -> s.elevation + s.translationZ } ?: 0f) + 1f
            val left = if (opened) paddingLeft - revealWidth else paddingLeft
            // The main view is at least as wide as the padded area, so it covers the secondary
            // view when closed.
            it.layout(left, paddingTop, left + maxOf(it.measuredWidth, right - paddingLeft), paddingTop + it.measuredHeight)
        }
    }
}
