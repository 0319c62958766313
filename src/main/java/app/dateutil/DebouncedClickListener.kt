package app.dateutil

import android.os.SystemClock
import android.view.View
import com.cyvorix.fups.core.Defaults

/**
 * Passes a click on only when the previous one passed on is at least Defaults.timeoutMillis old,
 * so a double tap does not run the action twice.
 */
class DebouncedClickListener(private val listener: View.OnClickListener) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < Defaults.timeoutMillis) return
        lastClickTime = now
        listener.onClick(view)
    }
}
