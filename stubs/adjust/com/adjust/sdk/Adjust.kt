/*
 * Stands in for the Adjust attribution/analytics SDK (com.adjust.sdk), which no registry here
 * serves. It keeps the configuration and counts what the app reports instead of sending it.
 */
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String?, val environment: String?) {
    var urlStrategy: String? = null
        private set

    fun setUrlStrategy(strategy: String) {
        urlStrategy = strategy
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}

class AdjustEvent(val eventToken: String) {
    val callbackParameters = LinkedHashMap<String, String>()

    fun addCallbackParameter(key: String, value: String) {
        callbackParameters[key] = value
    }
}

object Adjust {
    var config: AdjustConfig? = null
        private set
    var isResumed = false
        private set
    val trackedEvents = mutableListOf<AdjustEvent>()

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun onResume() {
        isResumed = true
    }

    @JvmStatic
    fun onPause() {
        isResumed = false
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }
}
