/*
 * Runs once per process through an atomic flag. It uploads stored ANR reports when
 * FeatureGate.isEnabled is true, then starts polling through AnrDetector.start. sendAnrReports
 * loads every report file, keeps those whose f() check passes, orders them with compareReports and
 * uploads at most five under "anr_reports". The upload callback calls a() on every sorted report
 * only when the response has no b() value and its d() JSON has success set to true.
 */
package anr.monitor

import com.facebook.internal.instrument.InstrumentData
import belvera.CrashShield
import k4.AnrSettings
import m4.ReportUtils
import org.json.JSONArray
import org.json.JSONException
import v3.FeatureGate
import v3.z_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/** Starts ANR detection and uploads pending ANR reports. */
object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashShield.isTracked(AnrReporter::class.java)) return
        try {
            // getAndSet returns the previous value, so only the first call goes on; a second call
            // sees true and returns before starting another detector.
            if (started.getAndSet(true)) return
            if (FeatureGate.isEnabled()) {
                sendAnrReports()
            }
            AnrDetector.start()
        } catch (t: Throwable) {
            CrashShield.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendAnrReports() {
        if (CrashShield.isTracked(AnrReporter::class.java)) return
        try {
            // Returns before any report file is read when AnrSettings says ANR handling is
            // disabled.
            if (AnrSettings.isAnrDisabled()) return
            val reportFiles = ReportUtils.getReportFiles()
            val reports = reportFiles.map { InstrumentData.a_2.d(it) }
            val validReports = reports.filter { it.f() }

            val sorted = validReports.sortedWith { a, b -> compareReports(a, b) }
            val array = JSONArray()
            // With 8 valid reports only sorted[0] to sorted[4] are added; with 3 reports all 3 are
            // added.
            for (i in 0 until min(sorted.size, 5)) {
                array.put(sorted[i])
            }
            ReportUtils.upload("anr_reports", array) { response ->
                handleUploadResponse(sorted, response)
            }
        } catch (t: Throwable) {
            CrashShield.report(t, AnrReporter::class.java)
        }
    }

    private fun handleUploadResponse(
        reports: List<InstrumentData>,
        response: z_2,
    ) {
        if (CrashShield.isTracked(AnrReporter::class.java)) return
        try {
            try {
                // A JSONException from getBoolean, such as a missing success key, is swallowed
                // below and leaves the reports untouched.
                if (response.b() == null &&
                    response.d()?.getBoolean("success") == true
                ) {
                    for (report in reports) {
                        report.a()
                    }
                }
            } catch (_: JSONException) {
                // ignore
            }
        } catch (t: Throwable) {
            CrashShield.report(t, AnrReporter::class.java)
        }
    }

    private fun compareReports(
        o1: InstrumentData,
        o2: InstrumentData,
    ): Int {
        // Returning 0 treats the pair as equal, and sortedWith is stable, so such reports keep
        // their loaded order.
        if (CrashShield.isTracked(AnrReporter::class.java)) return 0
        try {
            return o1.b(o2)
        } catch (t: Throwable) {
            CrashShield.report(t, AnrReporter::class.java)
        }
        return 0
    }
}
