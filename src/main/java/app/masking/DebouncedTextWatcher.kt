/*
 * Turns edits in a text field into listener callbacks. Every change reports input, the first
 * non-empty edit after idle reports first input, and one quiet second reports idle. Each edit
 * restarts a single-thread timer whose expiry moves to the main looper. attach wires the field and
 * sets the listener.
 */
package app.masking

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class DebouncedTextWatcher : TextWatcher, View.OnFocusChangeListener {
    /**
     * Swapped for a fresh executor on every restart, so the scheduled task can compare identity to
     * tell the current timer from stale ones.
     */
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Cleared when the timer expires, so the next non-empty edit after an idle period fires
     * onFirstInput again.
     */
    private var hasTyped = false
    private var lastEditTime = Date().time
    private var pendingTask: ScheduledFuture<*>? = null
    private var listener: DebounceListener? = null

    interface DebounceListener {
        fun onInput()
        fun onFirstInput()
        fun onIdle()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onInput()
    }

    override fun afterTextChanged(editable: Editable?) {
        if (!hasTyped && editable.toString().isNotEmpty()) {
            listener?.onFirstInput()
            hasTyped = true
        }
        restartTimer()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }

    // Reports idle once no input arrived for one second
    fun restartTimer() {
        try {
            lastEditTime = Date().time
            pendingTask?.cancel(true)
            // A shut-down executor rejects new tasks, so a new one is created rather than reusing
            // the old one.
            executor.shutdownNow()
            val current = Executors.newSingleThreadScheduledExecutor()
            executor = current
            pendingTask = current.schedule(Runnable {
                Handler(Looper.getMainLooper()).post {
                    // A stale post that reaches the main looper after a newer restart sees a
                    // different executor and does nothing.
                    if (executor === current) onTimerExpired()
                }
            }, 1000L, TimeUnit.MILLISECONDS)
        } catch (_: Exception) {
        }
    }

    /**
     * Runs on the main looper when the current timer fires; onIdle is posted to the main looper.
     */
    fun onTimerExpired() {
        hasTyped = false
        Handler(Looper.getMainLooper()).post {
            listener?.onIdle()
        }
        pendingTask?.cancel(true)
        executor.shutdownNow()
    }

    fun attach(textInput: EditText, listener: DebounceListener) {
        textInput.addTextChangedListener(this)
        textInput.onFocusChangeListener = this
        this.listener = listener
    }
}
