/*
 * Configures a circular countdown ring in section_circular_timer_progress_bar and can restart it.
 * startTimer first stores the new duration, which notifies PropertyIds.durationSecond. It then
 * looks up the ring among the bound view's children and starts its timers.
 */
package com.cyvorix.fups.core.viewmodel

import androidx.core.view.children
import com.cyvorix.fups.core.R
import com.cyvorix.fups.core.model.dto.base.DataTransferObject
import com.cyvorix.fups.core.view.timer.CircularTimerProgressBar
import app.masking.NumberCallback
import com.cyvorix.fups.core.BR as PropertyIds

class CircularTimerProgressBarSection(
    durationSecond: Int,
    val interval: Int = 1000,
    val startAngle: Float = -90F,
    private val clockwise: Boolean = false,
    val onCompleteListener: NumberCallback? = null,
    private val itemIndex: Int = -1
) : DataTransferObject() {

    override val column: Int get() = itemIndex
    override val row: Int get() = R.layout.section_circular_timer_progress_bar

    var durationSecond = durationSecond
        set(value) {
            field = value
            notifyPropertyChanged(PropertyIds.durationSecond)
        }

    fun isClockwise(): Boolean = clockwise

    /** Runs the bound ring's countdown again, over [seconds]. */
    fun startTimer(seconds: Int) {
        durationSecond = seconds
        // When no view is bound, or its first child is not a CircularTimerProgressBar, the lookup
        // returns null and only the duration changes.
        findProgressBar()?.startTimers()
    }

    // The progress bar is expected to be the first child of the bound view.
    fun findProgressBar(): CircularTimerProgressBar? {
        return parentView?.children?.firstOrNull() as? CircularTimerProgressBar
    }
}
