/*
 * Base for swipe modals that act as their own handler and touch listener. initViews sizes the view
 * to the full screen height, and touch events separate a tap from a drag so that a plain tap hides
 * the keyboard.
 */
package com.cyvorix.controller.base

import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvorix.fups.core.base.BaseSwipeModalFragment
import com.cyvorix.handler.base.HandlerInterface
import app.contacts.ScreenMetrics
import app.dateutil.hideKeyboardFromFragment
import app.dateutil.setHeightDp
import org.slf4j.Logger

abstract class BaseSwipeModalController<TType : ViewDataBinding>(
    contentLayoutId: Int
) :
    BaseSwipeModalFragment<TType>(contentLayoutId), HandlerInterface, View.OnTouchListener {

    override val logger4: Logger
        get() = logger

    override fun initViews() {
        setWidthPercent(1.0F)
    }

    /**
     * Reset on each ACTION_DOWN, set by any ACTION_MOVE, and read on ACTION_UP.
     */
    private var hasMoved = false

    // A tap that was not a drag hides the keyboard and clears the focus.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            hasMoved = true
        }
        if (event?.action == MotionEvent.ACTION_UP) {
            if (!hasMoved) {
                hideKeyboardFromFragment()
                mView.clearFocus()
            }
        }
        if (event?.action == MotionEvent.ACTION_DOWN) {
            hasMoved = false
        }

        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false
    }

    open fun getHandler(): HandlerInterface {
        return this
    }

    fun setWidthPercent(percent: Float) {
        // Takes the screen height in dp times percent, truncated toward zero: 0.5 of 731 gives
        // 365, which is passed on to setHeightDp.
        setWidthPx((ScreenMetrics.getHeightDp() * percent).toInt())
    }

    fun setWidthPx(value: Int) {
        mView.setHeightDp(value)
    }
}
