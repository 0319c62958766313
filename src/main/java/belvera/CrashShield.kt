/*
 * Once enable() is called, report() adds the given object to a weak set and, when t_2.p() is true,
 * forwards the throwable to b_2 and to an InstrumentData record typed CrashShield; before that,
 * every report is ignored.
 */
package belvera

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import m4.b_2
import v3.t_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    private var enabled = false

    // Always false, so reported errors are never rethrown on the main thread.
    fun isEnabled() = false

    /**
     * Built on a WeakHashMap, so an object drops out of the set once nothing else refers to it.
     */
    private val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun isTracked(obj: Any) = trackedObjects.contains(obj)

    fun enable() {
        enabled = true
    }

    fun report(t: Throwable, obj: Any) {
        if (!enabled) return

        trackedObjects.add(obj)

        if (t_2.p()) {
            b_2.c(t)
            InstrumentData.a_2.b(t, InstrumentData.Type.CrashShield).g()
        }
        rethrowFromMainThread(t)
    }

    fun rethrowFromMainThread(t: Throwable) {
        if (!isEnabled()) return

        Handler(Looper.getMainLooper()).post {
            throw RuntimeException(t)
        }
    }
}
