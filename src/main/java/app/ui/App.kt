/*
 * Application that hands its application context to StartupInitializer during onCreate.
 */
package app.ui

import android.app.Application
import app.startup.StartupInitializer

open class App: Application() {
    override fun onCreate() {
        super.onCreate()
        StartupInitializer.init(applicationContext)
    }
}
