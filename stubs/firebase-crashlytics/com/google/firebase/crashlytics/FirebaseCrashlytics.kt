/*
 * Stands in for Firebase Crashlytics (crash reporting, not usable without a Firebase project).
 * It keeps the user id and the reported exceptions in memory instead of sending them.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    var userId: String? = null
        private set

    val recordedExceptions = mutableListOf<Throwable>()

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun recordException(throwable: Throwable) {
        synchronized(recordedExceptions) { recordedExceptions.add(throwable) }
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
