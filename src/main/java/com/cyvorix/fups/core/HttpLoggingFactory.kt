package com.cyvorix.fups.core

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Factory for HTTP logging interceptor
 */
class HttpLoggingFactory {

    companion object {
        /**
         * Creates HTTP logging interceptor with BODY level whose output is discarded
         */
        fun createLoggingInterceptor(): HttpLoggingInterceptor {
            // Level BODY still builds messages for headers and bodies, and this lambda drops each
            // one.
            return HttpLoggingInterceptor { message ->
                // Logging disabled - console output suppressed
            }.apply { level = HttpLoggingInterceptor.Level.BODY } }
    }
}
