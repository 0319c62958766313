/*
 * A circular view that counts a duration down with two CountDownTimers started together. One ticks
 * every interval to write the remaining time as text and report it to the NumberCallback. The
 * other ticks every 10 ms to move progressValue across a 0 to 1000 scale that matches max. Setting
 * durationSecond restarts both timers, and stopTimers cancels them, which also happens on detach.
 * isFinished becomes true when the countdown ends or is stopped.
 */
package com.cyvorix.fups.core.view.timer

import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.util.AttributeSet
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.view.view.CircleImageView
import app.masking.NumberCallback

/**
 * Defines the timer bar that counts down a duration,
 * the remaining time is shown in the inner circle
 *
 * @attr ref com.cyvorix.fups.core.R.styleable#CircularTimerProgressBar_isClockwise
 * @attr ref com.cyvorix.fups.core.R.styleable#CircularTimerProgressBar_interval
 * @attr ref com.cyvorix.fups.core.R.styleable#CircularTimerProgressBar_durationSecond
 */
class CircularTimerProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : CircleImageView(
    context,
    attrs,
    defStyle
) {
    var isFinished = false
    private var progressTimer: ProgressTimer? = null
    private var countdownTimer: CountdownTimer? = null
    var onCompleteListener: NumberCallback? = null
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    private fun readTimerAttributes(typedArray: TypedArray) {
        isClockwise = typedArray.getBoolean(R.styleable.CircularTimerProgressBar_isClockwise, false)
        interval = typedArray.getInt(R.styleable.CircularTimerProgressBar_interval, 1000)
        // interval is read before durationSecond because the durationSecond setter multiplies by
        // the current interval and starts the timers at once.
        durationSecond = typedArray.getInt(R.styleable.CircularTimerProgressBar_durationSecond, 3 * 60)
        max = 1000
    }

    var isClockwise = false
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * The interval for showing time count down
     */
    var interval = 1000
        set(value) {
            field = value
            invalidate()
            requestLayout()
        }

    /**
     * The duration in millisecond
     */
    var durationSecond = 180
        set(value) {
            // The stored value is milliseconds: 180 with interval 1000 stores 180000, and changing
            // interval afterwards does not rescale it.
            field = value * interval
            startTimers()
            invalidate()
            requestLayout()
        }

    /**
     * This block comes after the property declarations, so their initializers have already run and
     * do not overwrite the values the attribute setters assign.
     */
    init {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CircularTimerProgressBar, 0, R.style.CircularTimerProgressBarDefaultStyle
            )

            try {
                readTimerAttributes(attributes)
            } finally {
                attributes.recycle()
            }
        }
    }

    inner class CountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        private val intervalMillis = countDownInterval
        private val durationMillis = millisInFuture
        override fun onFinish() {
            isFinished = true
            text = String.format("%02d:%02d", 0, 0)
            progressValue = if (isClockwise) 0f else 1000f
            onCompleteListener?.onReset()
        }

        override fun onTick(millisUntilFinished: Long) {
            // With interval 1000 and 125000 ms left there are 125 units, so the first field is 125
            // % 60 = 5 and the second is 125 / 60 = 2, and the text reads "02:05".
            val minutes = (millisUntilFinished / intervalMillis).toInt() % 60
            val hours = (millisUntilFinished / intervalMillis / 60 % 60).toInt()
            text = String.format("%02d:%02d", hours, minutes)
            onCompleteListener?.onPositionChanged((millisUntilFinished / intervalMillis).toInt())
        }
    }

    inner class ProgressTimer(private val durationMillis: Long) : CountDownTimer(durationMillis, 10) {
        override fun onFinish() {}
        override fun onTick(millisUntilFinished: Long) {
            // Scaling by 1000 before dividing keeps integer precision: 90000 ms left of 180000
            // gives 500, shown as 500 clockwise and as 1000 - 500 otherwise.
            val milli = millisUntilFinished * 1000
            progressValue = if (isClockwise) (milli / durationMillis).toFloat() else 1000f - milli / durationMillis
        }
    }

    fun startTimers() {
        // Cancelling any running pair first means a restart never leaves two timers writing the
        // same view.
        stopTimers()
        countdownTimer = CountdownTimer(durationSecond.toLong(), interval.toLong())
        progressTimer = ProgressTimer(durationSecond.toLong())
        progressTimer?.start()
        countdownTimer?.start()
    }

    fun stopTimers() {
        progressTimer?.cancel()
        progressTimer = null
        // The progress reset and the isFinished flag apply only when a countdown was running.
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
            progressValue = 0f
            isFinished = true
        }
    }

    override fun onDetachedFromWindow() {
        stopTimers()
        super.onDetachedFromWindow()
    }

    companion object
}
