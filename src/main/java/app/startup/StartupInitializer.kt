package app.startup

import android.content.Context
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import com.cyvorix.fups.core.util.CrashlyticsLogAppender
import org.slf4j.LoggerFactory

/**
 * What the process sets up before anything else runs: the app's log appender, which sends
 * warnings and errors to the server (or to crash reporting before the device is paired).
 */
object StartupInitializer {

    @JvmStatic
    fun init(context: Context) {
        val loggerContext = LoggerFactory.getILoggerFactory() as? LoggerContext ?: return
        val appender = CrashlyticsLogAppender().apply {
            this.context = loggerContext
            name = "server"
            start()
        }
        loggerContext.getLogger(Logger.ROOT_LOGGER_NAME).addAppender(appender)
    }
}
