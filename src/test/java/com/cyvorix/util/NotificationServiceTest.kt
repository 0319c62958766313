package com.cyvorix.util

import android.app.Notification
import android.app.NotificationManager
import android.app.Application
import android.content.Context
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.fups.core.model.storage.DbManager
import com.cyvorix.fups.core.util.NotificationReceiver
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.RemoteMessage
import com.cyvorix.FormScreens
import com.cyvorix.fups.core.view.input.MoneyAmountTextView
import stubs.backend.PeopleCalls
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device has Google Play services, so FCM is the push system. */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesPresent {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** A push handed to the FCM service, as Firebase hands it over, with the app in the background. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesPresent::class])
class NotificationServiceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Creates a new service for each push and hands it a data-only message. Each pair becomes one
     * data entry.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(NotificationService::class.java)
            .onMessageReceived(RemoteMessage.Builder("fups@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun notificationIsShownAndKeptWithItsDeepLink() {
        push("NotificationTitle" to "Money received", "NotificationBody" to "Ali sent you 50 TL", "NotificationGuid" to "g-1")

        val shown = notifications.single()
        assertEquals("Money received", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ali sent you 50 TL", shown.extras.getString(Notification.EXTRA_TEXT))
        // contentIntent is a PendingIntent; its shadow gives back the saved Intent, which carries
        // the deep link as an extra.
        val deepLink = shadowOf(shown.contentIntent).savedIntent.getStringExtra("deepLink")!!
        assertTrue(deepLink, deepLink.startsWith("fups://app.fups/mobile/action/notification?"))
        // The same link is stored in the database under the push's NotificationGuid as messageId.
        assertEquals(deepLink, DbManager.getInstance().notifications.single { it.messageId == "g-1" }.url)
    }

    @Test
    /** The push tapped, on a device with Play services, starts the app on its deep link's screen. */
    fun tappedPushOpensItsDeepLinksScreen() {
        // Pairing is kept in the shared SecureTokenStore, so only the first test that needs it
        // pairs the device.
        if (!SecureTokenStore.shared.isPaired()) StartTest.pairDevice(StartTest.launch())
        push("NotificationTitle" to "Money received", "NotificationBody" to "Ali sent you 50 TL", "NotificationGuid" to "g-2")
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        // Starts the activity with the tapped intent, as a tap on the notification would.
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // A notification link is login-free (DeeplinkManager.isLoginFree): its list opens over the PIN.
        waitUntil("the push in its list") { activity.at(R.id.notificationController) && "Ali sent you 50 TL" in StartTest.texts(activity.window.decorView) }
        // The PIN screen sits just below the notification list in the back stack.
        assertEquals(R.id.pinController, activity.navController.previousBackStackEntry?.destination?.id)
    }

    /** Seven chat messages from one member: the note's lines end with the newest. */
    @Test
    fun aChatNoteShowsTheNewestMessages() {
        // Seven messages with different ids from the same sender-jid must fold into one
        // notification.
        for (i in 1..7) push("message-id" to "m-$i", "sender-jid" to "7001", "last-message-body" to "Message $i")
        val lines = notifications.single().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)!!.map { it.toString() }
        // The note keeps six lines: messages 2 to 7 survive and message 1 is dropped.
        assertEquals((2..7).map { "Message $it" }, lines)
    }

    /** A member sends money while the dashboard is open; the bank's silent push makes no note, and the dashboard reloads its wallets. */
    @Test
    fun silentOrderGoesToTheReceiverWithoutANotification() {
        if (!SecureTokenStore.shared.isPaired()) StartTest.pairDevice(StartTest.launch())
        val activity = StartTest.unlock()
        val state = StartTest.backend.state
        // Reads the default wallet's balance while holding the state's lock, the same monitor used
        // when the latest push is read below.
        val balance = { synchronized(state) { state.balance(state.wallets.first { it.isDefault }) } }
        // compareTo ignores scale, so a shown 25.0 matches 25.00; only views that are shown count.
        val shows = { amount: BigDecimal -> FormScreens.views(activity.window.decorView).any { it is MoneyAmountTextView && it.isShown && it.moneyInterface.value.compareTo(amount) == 0 } }
        // Waits for the starting balance first, so the dashboard is loaded before the money
        // arrives.
        waitUntil("the main wallet's balance") { shows(balance()) }
        PeopleCalls(StartTest.backend).moneyFrom(state.persons.first { it.id == 1003L }, BigDecimal("25.00"))
        // Takes the data map of the backend's latest push and spreads it as pairs into push's
        // vararg.
        push(*synchronized(state) { state.pushes.last().second }.toList().toTypedArray())

        assertTrue(notifications.isEmpty())
        // Exactly one broadcast goes out, addressed to NotificationReceiver, and it carries the
        // order extras.
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals(NotificationReceiver::class.java.name, sent.component!!.className)
        assertEquals("SilentNotification", sent.getStringExtra("notification_type"))
        assertEquals("UpdateAllWalletDasboard", sent.getStringExtra("SilentNotificationOrder"))
        // balance() is read again here, so the wait ends when the screen shows the balance after
        // the 25.00 arrived.
        waitUntil("the new balance") { shows(balance()) }
    }
}
