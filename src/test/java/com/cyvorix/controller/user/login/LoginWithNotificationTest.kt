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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.DeviceCalls
import java.util.TimeZone

/** A login on the bank's web site asks the paired device by push; the person approves or declines it on the screen the push opens. */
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
     * The person logs in on the web site (or [ask]s otherwise); the push the bank sends reaches the phone (as Huawei's
     * push service hands it over) and shows a notification, which the person taps: the question titled [title] opens.
     */
    private fun webLogin(title: String = "Web login", ask: DeviceCalls.() -> DeviceCalls.WebLogin? = {
        webLogin(backend.state.person.phone, backend.state.person.password)
    }): Pair<MainActivity, DeviceCalls.WebLogin> {
        val activity = unlock()
        val login = DeviceCalls(backend).ask()!!
        val data = synchronized(backend.state) { backend.state.pushes.last().second }
        Robolectric.setupService(HmsNotificationService::class.java).onMessageReceived(RemoteMessage(data))
        val app = RuntimeEnvironment.getApplication()
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // Android hands the tapped notification's intent to the running MainActivity.
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, shadowOf(shown.contentIntent).savedIntent)
        waitUntil("the question") { activity.at(R.id.loginWithNotificationController) && title in activity.shown() }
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

    /** A 3-D Secure purchase with the person's card: the merchant and card shown, approved at its own call. */
    @Test
    fun aThreeDSecurePurchaseIsApproved() = threeDSecure("Approve", "You approved the purchase.", true)

    /** Cancel on a 3-D Secure purchase, unlike a web login, tells the bank: the purchase is declined. */
    @Test
    fun aThreeDSecurePurchaseIsDeclined() = threeDSecure("Cancel", "You declined the purchase; it is not paid.", false)

    /** A purchase at a web shop asks by push; the person taps [button], reads [result], and the bank holds the answer. */
    private fun threeDSecure(button: String, result: String, approved: Boolean) {
        val pan = backend.state.cards.first().pan
        val (activity, purchase) = webLogin("3-D Secure purchase") { threeDSecure(pan, "Kitap Dunyasi", java.math.BigDecimal("249.90")) }
        val shown = activity.shown()
        listOf("Kitap Dunyasi", "411122******4821").forEach { assertTrue(it, it in shown) }
        activity.tap(button)
        waitUntil(result) { result in activity.shown() }
        assertEquals(approved, purchase.approved)
        activity.tap("Continue")
        waitUntil("back") { !activity.at(R.id.loginWithNotificationController) && result !in activity.shown() }
    }
}
