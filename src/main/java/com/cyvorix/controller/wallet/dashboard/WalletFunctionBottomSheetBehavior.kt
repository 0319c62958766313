package com.cyvorix.controller.wallet.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.listeners.TouchListener

/**
 * Bottom sheet behavior whose dragging and nested scrolling can be switched off.
 */
class WalletFunctionBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * While false, nested scroll start, pre-scroll and pre-fling skip the base behavior,
     * so scrolling content cannot drag the sheet.
     */
    private var touchEnabled: Boolean = true
    private var touchListener: TouchListener? = null

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false refuses the nested scroll, so CoordinatorLayout sends this behavior no
        // further nested callbacks for that gesture.
        return if (touchEnabled) super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type) else false
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (touchEnabled) super.onTouchEvent(parent, child, event) else false
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return if (touchEnabled) super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY) else false
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (touchEnabled) super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    /**
     * Takes effect on the next callback. If a scroll was already accepted, its later pre-scroll
     * calls are skipped once this is disabled, while its stop call still runs.
     */
    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setTouchListener(listener: TouchListener?) {
        this.touchListener = listener
    }

    // Reports the event to the listener and never consumes it.
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        touchListener?.onTouchEvent(event)
        return false
    }
}
