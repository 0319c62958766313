/*
 * install registers a URL stream handler factory that takes over only the http protocol and
 * returns null for all others, leaving their default handlers in place. Each http connection is
 * the JVM's own HttpURLConnection for the same URL, wrapped in Patchable. Patchable forwards its
 * overridden calls to that inner connection. For PATCH, it writes the request method into the
 * connection's method field by reflection instead of calling setRequestMethod.
 */
package com.cyvorix

import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler

/**
 * The host's http connections as a device's: Android's HttpURLConnection (OkHttp's) takes PATCH, the
 * JVM's refuses it. [install] (once per JVM) hands out the JVM's own connection behind [Patchable],
 * which sets PATCH on it directly (needs --add-opens java.base/java.net, surefire's argLine).
 */
internal object HostHttp {

    fun install() {
        // Later, URL(jvm, spec) uses this URL as its context. Because the protocols match, the new
        // URL inherits this default handler instead of going back through the factory, which would
        // otherwise wrap connections endlessly.
        val jvm = URL("http://127.0.0.1/") // made before the factory: keeps the JVM's own handler
        // The field is looked up on HttpURLConnection itself, so it can be set on whichever
        // subclass instance the JVM's handler returns.
        val method = HttpURLConnection::class.java.getDeclaredField("method").apply { isAccessible = true }
        try {
            // A second install throws from this call, so the factory registered first stays in
            // force.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "http") null else object : URLStreamHandler() {
                    // A fresh inner connection is opened for each URL handed to the handler.
                    override fun openConnection(u: URL) =
                        Patchable(URL(jvm, u.toString()).openConnection() as HttpURLConnection, method)
                }
            }
        } catch (installed: Error) { // a factory is set once per JVM
        }
    }

    /**
     * The wrapper's own base-class state goes unused by the overridden calls, which all read or
     * write d. Any HttpURLConnection method not overridden here runs on the wrapper's own fields,
     * not on d.
     */
    private class Patchable(private val d: HttpURLConnection, private val method: Field) : HttpURLConnection(d.url) {
        /**
         * For "PATCH", the field is set directly, skipping the name check in the JVM's
         * setRequestMethod, which rejects it. Any other name, such as "POST", goes through d's
         * normal check.
         */
        override fun setRequestMethod(m: String) = if (m == "PATCH") method.set(d, m) else d.setRequestMethod(m)
        /**
         * The method is read back from d, so a PATCH set by reflection is the value reported.
         */
        override fun getRequestMethod(): String = d.requestMethod
        override fun connect() = d.connect()
        override fun disconnect() = d.disconnect()
        override fun usingProxy() = d.usingProxy()
        override fun getURL(): URL = d.url
        /**
         * Timeouts and the flags below are stored on d, because d is the connection that actually
         * connects.
         */
        override fun setConnectTimeout(t: Int) { d.connectTimeout = t }
        override fun getConnectTimeout() = d.connectTimeout
        override fun setReadTimeout(t: Int) { d.readTimeout = t }
        override fun getReadTimeout() = d.readTimeout
        override fun setUseCaches(u: Boolean) { d.useCaches = u }
        override fun getUseCaches() = d.useCaches
        override fun setDoInput(b: Boolean) { d.doInput = b }
        override fun getDoInput() = d.doInput
        override fun setDoOutput(b: Boolean) { d.doOutput = b }
        override fun getDoOutput() = d.doOutput
        override fun setInstanceFollowRedirects(b: Boolean) { d.instanceFollowRedirects = b }
        override fun getInstanceFollowRedirects() = d.instanceFollowRedirects
        /**
         * Streaming modes are set on d, since d writes the request body.
         */
        override fun setFixedLengthStreamingMode(n: Int) = d.setFixedLengthStreamingMode(n)
        override fun setFixedLengthStreamingMode(n: Long) = d.setFixedLengthStreamingMode(n)
        override fun setChunkedStreamingMode(n: Int) = d.setChunkedStreamingMode(n)
        override fun addRequestProperty(k: String, v: String?) = d.addRequestProperty(k, v)
        override fun setRequestProperty(k: String, v: String?) = d.setRequestProperty(k, v)
        override fun getRequestProperty(k: String): String? = d.getRequestProperty(k)
        override fun getRequestProperties(): Map<String, List<String>> = d.requestProperties
        override fun getOutputStream(): OutputStream = d.outputStream
        override fun getInputStream(): InputStream = d.inputStream
        override fun getErrorStream(): InputStream? = d.errorStream
        /**
         * Response data comes from d, which sends the request on first read if it has not
         * connected yet.
         */
        override fun getResponseCode() = d.responseCode
        override fun getResponseMessage(): String? = d.responseMessage
        override fun getHeaderFields(): Map<String?, List<String>> = d.headerFields
        override fun getHeaderField(name: String?): String? = d.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = d.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = d.getHeaderFieldKey(n)
        override fun getContentLength() = d.contentLength
        override fun getContentLengthLong() = d.contentLengthLong
        override fun getContentType(): String? = d.contentType
        override fun getContentEncoding(): String? = d.contentEncoding
    }
}
