/*
 * Logback appender that batches WARN-and-above events and sends them two seconds after the last
 * one arrives. append buffers each event under the list's lock and restarts a main-thread timer;
 * the flush swaps the buffer out and, when the app is paired, sends all events to the log service
 * as one request that also carries the original events. Unpaired apps, and uploads that fail, fall
 * back to Crashlytics, which only receives ERROR-level events.
 */
package com.cyvorix.fups.core.util

import android.os.Handler
import android.os.Looper
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxy
import ch.qos.logback.core.AppenderBase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyvorix.fups.core.RequestSender
import com.cyvorix.fups.core.ServiceFactory
import com.cyvorix.fups.core.enums.RequiredEventType
import com.cyvorix.fups.core.model.dto.base.BaseRequest
import com.cyvorix.fups.core.model.dto.common.ExceptionInfoResponse
import com.cyvorix.fups.core.model.dto.log.LogNotifyListItem
import com.cyvorix.fups.core.model.dto.log.LogNotifyListRequest
import app.contacts.SecureTokenStore
import callback.RequestCallback

class CrashlyticsLogAppender : AppenderBase<ILoggingEvent>(), RequestCallback {

    private val pendingEvents = ArrayList<ILoggingEvent>()
    private val handler = Handler(Looper.getMainLooper())
    private val flushRunnable = Runnable { flushEvents() }

    override fun append(loggingEvent: ILoggingEvent) {
        if (!isStarted) return
        if (loggingEvent.level.isGreaterOrEqual(Level.WARN)) {
            // Caller data is captured now, on the logging thread, before the event is deferred.
            loggingEvent.callerData
            // Freezes the formatted message, thread name and MDC, so the event stays valid when
            // read later on another thread.
            loggingEvent.prepareForDeferredProcessing()
            synchronized(pendingEvents) { pendingEvents.add(loggingEvent) }
            handler.removeCallbacks(flushRunnable)
            handler.postDelayed(flushRunnable, 2_000)
        }
    }

    private fun flushEvents() {
        // Copy-and-clear under the lock, so events appended while this batch is sent go into the
        // next one.
        val toSend = ArrayList<ILoggingEvent>()
        synchronized(pendingEvents) {
            toSend.addAll(pendingEvents)
            pendingEvents.clear()
        }

        // if no pair code then nothing to do with backend service we try to send Crashlytics only
        if (!SecureTokenStore.shared.isPaired) {
            reportToCrashlytics(toSend)
            return
        }

        val logs = toSend.map { event ->
            val stackTrace = buildString {
                if (event.hasCallerData())
                    append(event.callerData.joinToString("\n") { "  at $it" })
                (event.throwableProxy as? ch.qos.logback.classic.spi.ThrowableProxy)?.throwable?.let {
                    append(formatThrowable(it))
                }
            }
            LogNotifyListItem(stackTrace, event.level.toString(), "AND: ${event.formattedMessage}")
        }
        // The raw events travel with the request so onFailure can hand them to Crashlytics.
        val request = LogNotifyListRequest(logs, toSend)
        ServiceFactory.Log.NOTIFY_LIST
            .execute(this, request)
            .call()
    }

    override fun <T> onSuccess(
        response: T,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) = Unit

    override fun onFailure(
        exceptionInfo: ExceptionInfoResponse,
        method: RequestSender,
        request: BaseRequest
    ) {
        // Only a failed log upload falls back to Crashlytics; failures of other methods are
        // ignored here.
        if (method == ServiceFactory.Log.NOTIFY_LIST)
            reportToCrashlytics((request as LogNotifyListRequest).errorList)
    }

    override fun onRequiredEvent(
        eventType: RequiredEventType,
        method: RequestSender,
        request: BaseRequest,
        headers: Map<String, Any>
    ) = Unit

    private fun reportToCrashlytics(events: List<ILoggingEvent>) {
        // send event items to Crashlytics
        val eachWarnItems = events.filter { it.level.isGreaterOrEqual(Level.ERROR) }
        for (event in eachWarnItems) {
            FirebaseCrashlytics.getInstance().setUserId(SecureTokenStore.shared.appIdentifier)
            val throwable =
                (event.throwableProxy as? ch.qos.logback.classic.spi.ThrowableProxy)?.throwable
            // The exception's stack is replaced by the logging call site, so Crashlytics groups
            // reports by where the error was logged.
            val ex = Exception(event.formattedMessage, throwable).also {
                it.stackTrace = event.callerData
            }
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * The leading blank line separates these frames from the caller frames; the throwable's cause
     * chain is not written.
     */
    private fun formatThrowable(ex: Throwable): String =
        buildString {
            appendLine()
            appendLine(ex.message ?: "")
            appendLine(ex.stackTrace.joinToString("\n") { "  at $it" })
        }
}
