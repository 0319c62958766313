/*
 * Follows the whole process as it moves to the foreground and background, as FupsApplication
 * registers it with ProcessLifecycleOwner. On start it sets the application's active flag to
 * false, cancels reminders, resumes Adjust and may connect XMPP. On stop it sets the flag to true,
 * schedules an XMPP disconnect and pauses Adjust.
 */
package com.cyvorix.fups.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adjust.sdk.Adjust
import com.cyvorix.fups.core.util.xmpp.StringPair
import com.cyvorix.fups.core.util.xmpp.XMPPClient
import io.realm.Realm
import app.contacts.NotificationHelper
import app.contacts.SecureTokenStore

class AppLifecycleListener(private val application: FupsApplication) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        application.setAppActive(false)

        NotificationHelper.cancelReminders(application)
        Adjust.onResume()

        // Connects XMPP only when the device is paired and the user name is not empty
        val isDevicePaired: Boolean = SecureTokenStore.shared.isPaired()
        val userName: String = AppSession.getInstance().personInfo.username
        if (isDevicePaired && userName.isNotEmpty()) {
            // The name is copied into the session first, and the paired device token becomes the
            // second value of the pair passed to connect.
            AppSession.getInstance().userName = userName

            val params = StringPair(userName, SecureTokenStore.shared.pairedDeviceToken)
            XMPPClient.instance.connect(params)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        application.setAppActive(true)

        // Disconnect from XMPP server when app goes to background
        XMPPClient.instance.scheduleDisconnect()
        Adjust.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Takes the default Realm instance and closes it before the observer's own teardown runs.
        Realm.getDefaultInstance().close()
        super.onDestroy(owner)
    }
}
