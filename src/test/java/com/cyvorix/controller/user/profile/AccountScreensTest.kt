package com.cyvorix.controller.user.profile

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest
import com.cyvorix.SharedScreensTest.Companion.openProfile
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.SharedScreensTest.Companion.find
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.fups.core.view.widget.SwipeRevealLayout
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.user.pin.PinController
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The person's account and notifications, from the start, the profile and the inbox. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }

    @After
    fun restore() {
        backend.state.lowestAppVersion = null
        backend.state.suggestedAppVersion = null
        backend.state.person.password = "246810"
        backend.state.person.phone = "905551112233"
        markedRead?.let { synchronized(backend.state) { backend.state.readNotifications.remove(it) } }
    }

    /** The approval the inbox test marked read, unread again for the other tests. */
    private var markedRead: String? = null

    /** The server's operator asks for a newer app (the back key puts the prompt aside, she unlocks her dashboard), then requires one (the prompt stays): the store opens. */
    @Test
    fun theServersAppVersionSettingsPromptAnUpdate() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        backend.state.suggestedAppVersion = "1.1"
        val asked = launch()
        waitUntil("the suggested update") { asked.at(R.id.pinController) && "A new version is available." in asked.shown() }
        Taps.snap(asked, "update-suggested")
        ShadowDialog.getLatestDialog().onBackPressed()
        waitUntil("the PIN screen back in her hands") {
            "A new version is available." !in asked.shown() && asked.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0
        }
        Taps.snap(asked, "update-later")
        (asked.currentFragment as PinController).mHandler.onValueChanged("135790")
        waitUntil("her dashboard") { asked.at(R.id.walletDashboardController) }
        backend.state.lowestAppVersion = "2.0"
        val activity = launch()
        waitUntil("the required update") { "Please update the app to go on." in activity.shown() }
        Taps.snap(activity, "update-forced")
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue("Please update the app to go on." in activity.shown())
        activity.tap("Update now")
        assertEquals("market://details?id=com.cyvorix.fups", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }

    /** The settings list this phone and the tablet paired before it, each with its last login. */
    @Test
    fun thePairedDevicesAreListedWithTheirLastLogin() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        activity.openRow(settings, "profileSettingsPairedDeviceMenuItem", R.id.pairedDevicesController)
        waitUntil("both devices") { "Deniz's tablet" in activity.shown() && activity.shown().count { it.startsWith("Last login ") } == 2 }
        Taps.snap(activity, "paired-devices")
        assertTrue(activity.shown().none { it == "PairedDevicesLastLogin" })
    }

    /** The PIN screen's forget option, cancelled once, then approved: the server unpairs the phone, the app is back at the welcome screen. */
    @Test
    fun thisDeviceIsForgottenFromThePinScreen() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val token = SecureTokenStore.shared.pairedDeviceToken
        fun paired() = synchronized(backend.state) { backend.state.devices.values.any { it.isPaired && it.pairToken == token } }
        val activity = launch()
        waitUntil("PIN screen") { activity.at(R.id.pinController) }
        Taps.snap(activity, "pin-forget")
        activity.tap("Not you? Forget this device")
        activity.tap("Cancel")
        assertTrue(activity.at(R.id.pinController) && paired())
        activity.tap("Not you? Forget this device")
        activity.tap("Approve")
        waitUntil("the welcome screen") { activity.at(R.id.welcomeController) && !SecureTokenStore.shared.isPaired() }
        assertFalse(paired())
    }

    /** The password reset's start on a new device: Log in, "Did you forget it?", the phone number; the card check opens. */
    private fun forgotPassword(): MainActivity {
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        activity.tap("Log in")
        activity.tap("Did you forget it?")
        waitUntil("forgot password") { activity.at(R.id.forgotPasswordController) }
        Taps.snap(activity, "forgot-phone")
        activity.type(-1, "5551112233")
        activity.tap("Continue")
        waitUntil("card check") { activity.at(R.id.resetPasswordWithCardController) }
        Taps.snap(activity, "forgot-card")
        return activity
    }

    /** The password reset's end: the new [password] twice; the server keeps it and the phone, paired, opens the dashboard. */
    private fun MainActivity.newPassword(password: String) {
        waitUntil("new password") { at(R.id.passwordController) }
        Taps.snap(this, "forgot-new-password")
        type(-2, password)
        type(-1, password)
        tap("Continue")
        waitUntil("changed") { "Password changed" in shown() }
        assertEquals(password, backend.state.person.password)
        tap("OK")
        waitUntil("paired, on the dashboard") { SecureTokenStore.shared.isPaired() && at(R.id.walletDashboardController) }
    }

    /** The password reset without a card: the SMS code, then the e-mail code, a wrong one refused first; the new password. */
    @Test
    fun aForgottenPasswordIsResetWithTheSmsAndEmailCodes() {
        val activity = forgotPassword()
        activity.tap("Go on without a card")
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode() != null }
        assertTrue("Enter the code sent to +90 555 111 22 33." in activity.shown())
        Taps.snap(activity, "forgot-sms")
        activity.type(0, backend.lastSmsCode()!!)
        waitUntil("e-mail code") { activity.at(R.id.emailVerificationController) }
        Taps.snap(activity, "forgot-email-code")
        activity.type(0, "000000")
        waitUntil("refusal") { "The code is wrong." in activity.shown() }
        assertTrue(activity.at(R.id.emailVerificationController) && backend.state.person.password == "246810")
        activity.tap("OK")
        activity.type(0, backend.lastSmsCode(backend.state.person.email)!!)
        activity.newPassword("864200")
    }

    /** The password reset by card: a wrong card is refused; the last digits, CVV and PIN of the person's card, then the new password. */
    @Test
    fun aForgottenPasswordIsResetWithTheCard() {
        val activity = forgotPassword()
        activity.type(0, "1111")
        activity.type(1, "517")
        activity.type(2, "4826")
        activity.tap("Continue")
        waitUntil("refusal") { "The card details are wrong." in activity.shown() }
        Taps.snap(activity, "forgot-card-wrong")
        activity.tap("OK")
        activity.type(0, "6620")
        activity.type(1, "284")
        activity.type(2, "4826")
        activity.tap("Continue")
        activity.newPassword("531975")
    }

    /** A new number with its SMS code, a wrong code refused first; the server keeps the new number. */
    @Test
    fun thePhoneNumberIsChangedWithItsSmsCode() {
        val (activity, profile) = openProfile()
        val settings = activity.openRow(profile, "profileSettings", R.id.userProfileSettingsController)!!
        activity.openRow(settings, "profileInformations", R.id.userProfileInformationController)
        activity.tap("Phone number")
        waitUntil("new number") { activity.at(R.id.changePhoneNumberController) }
        Taps.snap(activity, "phone-new")
        activity.type(-1, "5447778899")
        activity.tap("Continue")
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode("905447778899") != null }
        assertTrue("Enter the code sent to +90 544 777 88 99." in activity.shown())
        Taps.snap(activity, "phone-code")
        activity.type(0, "000000")
        waitUntil("refusal") { "The code is wrong." in activity.shown() }
        activity.tap("OK")
        activity.type(0, backend.lastSmsCode("905447778899")!!)
        waitUntil("saved") { "Your new phone number is saved." in activity.shown() }
        Taps.snap(activity, "profile-phone-saved")
        assertEquals("905447778899", backend.state.person.phone)
        activity.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
    }

    /** The dashboard's bell opens the inbox, where a request slid open is marked read; its gear opens the preferences, where SMS notifications are turned off and on. */
    @Test
    fun theInboxGearOpensTheNotificationPreferences() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainLeftButton))
        waitUntil("the inbox") { activity.at(R.id.notificationController) }
        Taps.snap(activity, "inbox")
        // The count of unread approvals on the tab: "Waiting for you (9)".
        fun waiting() = Taps.shown().firstNotNullOfOrNull { Regex("Waiting for you +\\((\\d+)\\)").find(it)?.groupValues?.get(1)?.toInt() }
        fun unread() = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwipeRevealLayout>()
            .firstOrNull { it.isShown && !it.isDragLocked() && Taps.all(it).any { v -> StartTest.texts(v) == listOf("Mark read") } }
        waitUntil("an unread request") { waiting() != null && unread() != null }
        val before = waiting()!!
        val read = synchronized(backend.state) { backend.state.readNotifications.keys.toSet() }
        val row = unread()!!
        Taps.swipeLeft(row)
        waitUntil("the row open") { row.isOpened() }
        Taps.snap(activity, "inbox-mark-read")
        Taps.touch(Taps.all(row).first { it.isShown && StartTest.texts(it) == listOf("Mark read") })
        waitUntil("one fewer waiting") { waiting() == before - 1 }
        markedRead = synchronized(backend.state) { backend.state.readNotifications.keys - read }.single()
        val gear = activity.findViewById<View>(R.id.toolbarMainRightButton)
        waitUntil("the gear enabled") { gear.isEnabled }
        SharedScreensTest.tap(gear)
        waitUntil("the preferences") { "Notify me by" in activity.shown() }
        Taps.snap(activity, "notification-settings")
        val settings = backend.state.notificationSettingsOf(backend.state.person)
        // The switch in the row titled "SMS".
        fun smsSwitch(): View {
            var row = Taps.windows().firstNotNullOf { w -> find(w) { it is TextView && it.isShown && it.text.toString() == "SMS" } }
            while (find(row) { it is SwitchButton } == null) row = row.parent as View
            return find(row) { it is SwitchButton }!!
        }
        for (on in listOf(false, true)) {
            SharedScreensTest.tap(smsSwitch())
            waitUntil("SMS notifications ${if (on) "on" else "off"} on the server") { synchronized(backend.state) { settings["isSmsNotificationEnabled"] } == on }
        }
    }
}
