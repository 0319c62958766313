/*
 * Debounces contact-database changes: each onChange cancels the pending run and reschedules it 250
 * ms later on the main looper, so a burst of changes yields one refresh.
 */
package com.cyvorix.fups.core.util

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.cyvorix.fups.core.FupsApplication

internal class ContactsChangeObserver : ContentObserver(null) {
    private val handler = Handler(Looper.getMainLooper())
    private val notifyRunnable = Runnable { notifyContactsChanged() }

    /**
     * Does nothing without a host; otherwise drops cached phone contacts and posts the list
     * refresh to the main thread from the background block.
     */
    private fun notifyContactsChanged() {
        FupsApplication.instance.getFupsHost()?.let { host ->
            ContactCache.getInstance().clearPhoneContacts()
            ContactCache.getInstance().runInBackground {
                handler.post { host.refreshContactList() }
            }
        }
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        handler.removeCallbacks(notifyRunnable)
        handler.postDelayed(notifyRunnable, 250)
    }
}
