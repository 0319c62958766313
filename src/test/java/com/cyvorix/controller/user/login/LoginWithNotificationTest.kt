package com.cyvorix.controller.user.login

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.MainActivity
import com.cyvorix.util.HmsNotificationService
import com.huawei.hms.push.RemoteMessage
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.DeviceCalls
import java.util.TimeZone

/** A8: a login on the bank's web site asks the paired device by push; the person approves or declines it on the screen the push opens. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginWithNotificationTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val zone = TimeZone.getDefault()

    @Before
    fun device() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul")) // the phone's time zone, as the bank's customers have it
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * The person logs in on the web site; the push the bank sends reaches the phone (as Huawei's push
     * service hands it over) and shows a notification, which the person taps: the question opens.
     */
    private fun webLogin(): Pair<MainActivity, DeviceCalls.WebLogin> {
        val activity = unlock()
        val login = DeviceCalls(backend).webLogin(backend.state.person.phone, backend.state.person.password)!!
        val data = synchronized(backend.state) { backend.state.pushes.last().second }
        Robolectric.setupService(HmsNotificationService::class.java).onMessageReceived(RemoteMessage(data))
        val app = RuntimeEnvironment.getApplication()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // Android hands the tapped notification's intent to the running MainActivity.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, shadowOf(shown.contentIntent).savedIntent)
        waitUntil("the question") { activity.at(R.id.loginWithNotificationController) && "Web login" in activity.shown() }
        return activity to login
    }

    @Test
    fun aWebLoginIsApprovedFromThePush() {
        val (activity, login) = webLogin()
        activity.tap("Approve")
        waitUntil("approved") { "You approved the web login." in activity.shown() }
        assertEquals(true, login.approved)
        activity.tap("Continue")
        waitUntil("the PIN screen") { activity.at(R.id.pinController) }
    }

    /** Cancel declines: the web login stays unapproved and the app asks for the PIN again. */
    @Test
    fun aWebLoginIsDeclined() {
        val (activity, login) = webLogin()
        activity.tap("Cancel")
        waitUntil("the PIN screen") { activity.at(R.id.pinController) }
        assertNull(login.approved)
    }
}
