package app.startup

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Process-wide setup that has to be in place before any of the app's own code runs: the time-zone
 * rules the date code reads. Calling it again does nothing.
 */
object StartupInitializer {
    fun init(context: Context) {
        AndroidThreeTen.init(context)
    }
}
