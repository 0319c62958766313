/*
 * Two data-binding adapters for CircularTimerProgressBar: one stores a NumberCallback as its
 * completion listener, and the other sets the clockwise flag.
 */
package app.adapter

import androidx.annotation.Keep
import androidx.databinding.BindingAdapter
import app.masking.NumberCallback
import com.cyvorix.fups.core.view.timer.CircularTimerProgressBar

@Keep
object CircularTimerBindings {

    @Keep
    @JvmStatic
    @BindingAdapter("setOnCompleteListener")
    fun setOnCompleteListener(
        circularTimerProgressBar: CircularTimerProgressBar,
        listener: NumberCallback?
    ) {
        // A null listener is stored as given and replaces any earlier one.
        circularTimerProgressBar.onCompleteListener = listener
    }

    @Keep
    @JvmStatic
    @BindingAdapter("setClockwise")
    fun setClockwise(circularTimerProgressBar: CircularTimerProgressBar, clockwise: Boolean) {
        circularTimerProgressBar.isClockwise = clockwise
    }

}
