package concurrent

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs each task on the given looper's thread (the main thread for the main looper). */
class MainThreadExecutor(looper: Looper) : Executor {
    private val handler = Handler(looper)

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
