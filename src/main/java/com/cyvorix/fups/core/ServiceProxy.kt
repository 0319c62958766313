/*
 * Holds process-wide RxJava state for ServiceRequestCall: a shared disposable registry and a
 * background scheduler built once from one executor.
 */
package com.cyvorix.fups.core

import android.os.Build
import org.slf4j.LoggerFactory
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ServiceProxy {
    val registry = CompositeDisposable()
    val scheduler: Scheduler = Schedulers.from(createExecutor())
    /**
     * API N and later get a work-stealing pool; older devices get a cached pool.
     */
    private fun createExecutor(): ExecutorService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Executors.newWorkStealingPool()
    } else {
        Executors.newCachedThreadPool()
    }

    private val logger = LoggerFactory.getLogger(ServiceRequestCall::class.java)
}
