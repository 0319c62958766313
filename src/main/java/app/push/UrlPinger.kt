/*
 * Sends fire-and-forget HTTP HEAD requests to given URLs on a background pool. ping queues the
 * work and returns at once. sendHeadRequest opens the connection and reads the response code to
 * make the request happen. Failures are only logged at debug level, with no retry and nothing
 * reported back.
 */
package app.push

import org.slf4j.LoggerFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors

class UrlPinger {
    private val logger = LoggerFactory.getLogger(javaClass)
    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent pings do not
     * wait on each other.
     */
    private val executor =
        Executors.newCachedThreadPool()

    companion object {
        private val instance = UrlPinger()

        fun getInstance(): UrlPinger {
            return instance
        }

        private fun sendHeadRequest(urlString: String, pinger: UrlPinger) {
            var connection: HttpURLConnection? = null
            try {
                val url = URL(urlString)
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "HEAD"
                // Fifteen-second connect and read timeouts bound how long each pooled thread can
                // hang.
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                connection.useCaches = false

                // This triggers the connection
                connection.responseCode

                // For error status codes getInputStream throws IOException, which ends up in the
                // debug log below.
                val inputStream = connection.inputStream
                inputStream?.close()
            } catch (error: MalformedURLException) {
                error.printStackTrace()
                pinger.logger.debug(error.localizedMessage)
            } catch (error: IOException) {
                pinger.logger.debug(error.localizedMessage)
            } finally {
                // Runs on success and failure alike, releasing the connection.
                connection?.disconnect()
            }
        }
    }

    /**
     * Returns immediately; the caller never learns the outcome.
     */
    fun ping(urlString: String) {
        executor.execute {
            sendHeadRequest(urlString, this)
        }
    }
}
