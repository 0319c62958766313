/*
 * Ties the application's current activity and the contact cache to the life of FupsHost
 * activities. Creating such an activity stores it on the application, starts watching contacts and
 * queues an empty background task on the cache. Destroying one stops the watching and clears the
 * contact cache and the session. Any other activity passes through untouched.
 */
package com.cyvorix.fups.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ui.BaseBindingActivity
import com.cyvorix.fups.core.util.ContactCache

class ActivityLifecycleListener(private val application: FupsApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val fupsActivity = activity as? BaseBindingActivity<*> ?: return
        // Track current activity
        if (fupsActivity is FupsHost) {
            application.setCurrentActivity(fupsActivity)
            ContactCache.getInstance().registerContactsObserver()
            ContactCache.getInstance().runInBackground {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val fupsActivity = activity as? BaseBindingActivity<*> ?: return
        if (fupsActivity is FupsHost) {
            ContactCache.getInstance().unregisterContactsObserver()
            ContactCache.getInstance().clearAll()
            AppSession.getInstance().clear()
        }
    }

    /**
     * Only creation and destruction act; these five callbacks are left empty.
     */
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
}
