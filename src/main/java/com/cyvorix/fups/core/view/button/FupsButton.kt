/*
 * A button whose label comes from titleKey and can run a countdown. With startTimer on, setting
 * durationSecond converts seconds to milliseconds and restarts a CountDownTimer. On each tick the
 * timer rewrites the label by filling the title key's placeholder with a two-digit count. At the
 * end it shows "00" and calls onReset on onCompleteListener. Turning startTimer off or detaching
 * the view cancels the timer.
 */
package com.cyvorix.fups.core.view.button

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.cyvorix.fups.core.R
import app.dateutil.fillPlaceholder1
import app.dateutil.stripHashes
import app.masking.NumberCallback

class FupsButton : AppCompatButton {

    companion object {
        /**
         * Simple class name of this view
         */
        private val TAG = FupsButton::class.java.simpleName
    }

    private var timer: ButtonCountDownTimer? = null

    private var _titleKey: String? = null

    /**
     * A null key gives an empty label; otherwise the label is the key passed through stripHashes.
     * The raw key is kept so the countdown can fill its placeholder.
     */
    var titleKey: String?
        get() = _titleKey
        set(value) {
            _titleKey = value
            this.text = _titleKey?.let {
                it.stripHashes()
            } ?: ""
            invalidate()
            requestLayout()
        }

    private var _hasUnderline: Boolean = false

    var hasUnderline: Boolean
        get() = _hasUnderline
        set(value) {
            _hasUnderline = value
            // True adds the underline flag and false clears it.
            if (value) {
                this.paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                this.paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            invalidate()
            requestLayout()
        }

    private var _onCompleteListener: NumberCallback? = null

    var onCompleteListener: NumberCallback?
        get() = _onCompleteListener
        set(value) {
            _onCompleteListener = value
            invalidate()
            requestLayout()
        }

    private var _startTimer: Boolean = false

    var startTimer: Boolean
        get() = _startTimer
        set(value) {
            // Turning the flag off cancels any running countdown so no later tick overwrites the
            // label; turning it on starts nothing by itself.
            if (!value) {
                timer?.cancel()
                timer = null
            }
            _startTimer = value
            invalidate()
            requestLayout()
        }

    /**
     * Held in milliseconds; the default is five seconds.
     */
    private var _durationSecond: Int = 5000

    var durationSecond: Int
        get() = _durationSecond
        set(value) {
            // Writes are ignored unless startTimer is true; for example 3 becomes 3000 ms and a
            // new countdown starts at once.
            if (startTimer) {
                _durationSecond = value * 1000
                restartTimer()
                invalidate()
                requestLayout()
            }
        }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomView,
            0, 0
        )

        try {
            // startTimer is read before durationSecond so the duration setter sees the flag; with
            // startTimer true and durationSecond 5, a 5000 ms countdown starts during
            // construction.
            startTimer = typedArray.getBoolean(
                R.styleable.CustomView_startTimer,
                false
            )
            durationSecond = typedArray.getInt(
                R.styleable.CustomView_durationSecond,
                5
            )
            hasUnderline = typedArray.getBoolean(
                R.styleable.CustomView_hasUnderline,
                false
            )
            titleKey = typedArray.getString(
                R.styleable.CustomView_titleKey
            )
        } finally {
            typedArray.recycle()
        }

    }

    fun restartTimer() {
        timer?.cancel()

        timer = null
        // call this method to reset the timer object
        timer = ButtonCountDownTimer(this, durationSecond.toLong(), 1000)
        timer?.start()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops tick callbacks from writing text into a view that has left the window.
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }


    inner class ButtonCountDownTimer(
        private val fupsButton: FupsButton,
        durationMilliSecond: Long,
        private val countDownTimerInterval: Long
    ) : CountDownTimer(durationMilliSecond, countDownTimerInterval) {

        override fun onFinish() {
            val timerInSecond =
                String.format("%02d", 0)

            fupsButton.text = titleKey?.fillPlaceholder1(timerInSecond)
            fupsButton.onCompleteListener?.onReset()

        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole intervals left, wrapped to 0..59: 4300 ms left at a 1000 ms interval gives 4,
            // shown as "04".
            val rem = (millisUntilFinished / countDownTimerInterval).toInt() % 60
            val timerInSecond =
                String.format("%02d", rem)

            fupsButton.text = titleKey?.fillPlaceholder1(timerInSecond)

        }
    }
}
