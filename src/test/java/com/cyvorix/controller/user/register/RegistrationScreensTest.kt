/*
 * Registers a new person through each step from the welcome screen, reached by taps and typing:
 * name, e-mail with its code, phone number with its SMS code (a wrong one refused first), a
 * password checked against its rules, then the dashboard. The e-mail and SMS codes are read from
 * the server's record of what it sent, keyed by the address or by the number with its 90 prefix.
 */
package com.cyvorix.controller.user.register

import android.widget.TextView
import app.contacts.ResourceHelper
import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.Taps
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.fups.core.AppSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A new person registers from the welcome screen's first button, then logs in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }

    /** The device is left unpaired: the other tests log in as the stand-in's person. */
    @After
    fun forgetTheNewPerson() = SecureTokenStore.shared.clearPairedDeviceToken()

    @Test
    fun newPersonRegistersFromTheWelcomeScreen() {
        // Unpaired, launch opens on the welcome screen, which the wait below checks.
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        waitUntil("welcome") { activity.at(R.id.welcomeController) }
        activity.tap("Sign up")
        waitUntil("name step") { activity.at(R.id.stepNameSurnameController) }
        Taps.snap(activity, "register-name")
        activity.type(0, "Ece")
        activity.type(1, "Yilmaz")
        activity.tap("Start")
        waitUntil("e-mail step") { activity.at(R.id.stepEmailController) }
        Taps.snap(activity, "register-email")
        activity.type(0, "ece@example.com")
        activity.tap("Continue")
        waitUntil("e-mail code") { activity.at(R.id.emailVerificationController) && backend.lastSmsCode("ece@example.com") != null }
        Taps.snap(activity, "register-email-code")
        activity.type(0, backend.lastSmsCode("ece@example.com")!!)
        waitUntil("phone step") { activity.at(R.id.stepPhoneNumberController) }
        Taps.snap(activity, "register-phone")
        activity.type(-1, "5554443322")
        // A backspace with the cursor just after "555 " takes the 5 before the space.
        val phone = Taps.all(activity.window.decorView).last { it is android.widget.EditText && it.isShown } as android.widget.EditText
        // Deleting index 3, the space after 555, stands for that backspace; the field then drops
        // the 5 before it, so nine digits remain.
        phone.text.delete(3, 4)
        assertEquals("554443322", phone.text.filter(Char::isDigit).toString())
        // Typed again in full; the SMS wait below expects the code sent to 905554443322.
        activity.type(-1, "5554443322")
        activity.tap("Continue")
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode("905554443322") != null }
        // The shown texts go in the failure message, to show what the screen held instead.
        assertTrue(activity.shown().toString(), activity.shown().any { it.startsWith("Enter the code sent to ") })
        activity.type(0, "000000") // a wrong code: the server refuses it and the screen stays
        waitUntil("refusal") { "The code is wrong." in activity.shown() }
        Taps.snap(activity, "register-sms-wrong")
        assertTrue(activity.at(R.id.phoneNumberValidationController))
        activity.tap("OK")
        // The code the server last sent to this number, which it accepts.
        activity.type(0, backend.lastSmsCode("905554443322")!!)
        waitUntil("password step") { activity.at(R.id.passwordController) }
        Taps.snap(activity, "register-password")
        activity.type(-2, "934561") // four digits in a row: the rule turns red and Continue stays off
        activity.type(-1, "934561")
        waitUntil("the refused rule") { "No four digits in a row" in activity.shown() }
        Taps.snap(activity, "register-password-refused")
        activity.type(-2, "720583")
        activity.type(-1, "720583")
        // The rule line's colour is compared with fupsGreen, since its text stays the same whether
        // the password passes the rule or fails it.
        waitUntil("the rule green again") { Taps.windows().flatMap { Taps.all(it) }.any { it is TextView && it.text.toString() == "No four digits in a row" && it.currentTextColor == ResourceHelper.getColor(R.color.fupsGreen) } }
        activity.tap("Continue")
        // The server must have stored a person with the new number before the app's result is
        // awaited.
        waitUntil("registered") { synchronized(backend.state) { backend.state.persons.any { it.phone == "905554443322" } } }
        waitUntil("result") { "OK" in activity.shown() }
        Taps.snap(activity, "register-done")
        activity.tap("OK")
        waitUntil("home as the new person") { activity.at(R.id.walletDashboardController) }
        // The session's principal is the new number with its 90 prefix, so the dashboard shown is
        // the new person's, not the seeded person's.
        assertEquals("905554443322", AppSession.instance.userInfo.principalValue)
    }
}
