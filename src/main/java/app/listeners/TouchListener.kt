/*
 * Callback contract for receiving raw MotionEvent touch events.
 */
package app.listeners

import android.view.MotionEvent

interface TouchListener {
    fun onTouchEvent(ev: MotionEvent)
}
