/*
 * Schedules a repeating check every 500 ms on a single background thread, started by start(), that
 * asks the system ActivityManager for processes in an error state. It reports only entries marked
 * not responding that carry this app's uid. An entry is reported only when the main thread's
 * current stack trace differs from the last one reported and ReportUtils.isMainThreadBlocked
 * returns true, with lastReportedMessage keeping that trace between polls. Each entry point first
 * returns early when CrashShield.isTracked is true for this class.
 */
package anr.monitor

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.internal.instrument.InstrumentData
import belvera.CrashShield
import m4.ReportUtils
import v3.FeatureGate
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** Polls [ActivityManager] for ANR conditions and reports them. */
@Suppress("MagicNumber")
object AnrDetector {
    /**
     * Read once when the object is initialised and compared with each error entry, so other apps'
     * ANRs are ignored.
     */
    private val myUid: Int = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Last reported main-thread trace; if the main thread is still stuck at the same frames on the
     * next poll 500 ms later, the trace matches and that hang is not reported again.
     */
    private var lastReportedMessage = ""

    private val watchdogTask = Runnable { pollProcessErrors() }

    private fun pollProcessErrors() {
        if (CrashShield.isTracked(AnrDetector::class.java)) return
        try {
            val activityManager =
                FeatureGate.applicationContext.getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager
            reportAnrs(activityManager)
        } catch (e: Exception) {
            // suppressed
        } catch (t: Throwable) {
            // Only non-Exception Throwables such as Errors reach here; ordinary Exceptions from
            // getSystemService or the cast are dropped by the catch above.
            CrashShield.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun reportAnrs(activityManager: ActivityManager?) {
        if (CrashShield.isTracked(AnrDetector::class.java)) return
        try {
            if (activityManager == null) return
            // Android returns null when no process is in an error state, so the method ends
            // without reporting.
            val processes = activityManager.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition !=
                    ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                ) {
                    continue
                }
                if (process.uid != myUid) continue
                // The trace is taken at poll time from the live main thread, not from the error
                // record.
                val mainThread = Looper.getMainLooper().thread
                val trace = ReportUtils.getStackTrace(mainThread)
                val isSameReport = trace == lastReportedMessage
                if (isSameReport || !ReportUtils.isMainThreadBlocked(mainThread)) {
                    continue
                }

                lastReportedMessage = trace

                InstrumentData.a_2
                    .a(process.shortMsg, trace)
                    .g()
            }
        } catch (t: Throwable) {
            CrashShield.report(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShield.isTracked(AnrDetector::class.java)) return
        try {
            // Zero initial delay runs the first poll at once; AnrReporter.start's started flag is
            // what keeps this from being scheduled twice.
            scheduler.scheduleAtFixedRate(watchdogTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShield.report(t, AnrDetector::class.java)
        }
    }
}
