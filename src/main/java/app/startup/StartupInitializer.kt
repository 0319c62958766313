package app.startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * Runs the library initializers the app relies on once per process, before the app's own setup:
 * the process lifecycle that FupsApplication observes for foreground and background.
 */
object StartupInitializer {
    fun init(context: Context) {
        AppInitializer.getInstance(context).initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}
