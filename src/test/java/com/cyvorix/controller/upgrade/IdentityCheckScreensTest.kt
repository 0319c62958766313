package com.cyvorix.controller.upgrade

import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.SharedScreensTest.Companion.tap
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.controller.user.login.LoginController
import com.cyvorix.controller.user.phoneNumber.PhoneNumberValidationController
import com.cyvorix.controller.welcome.WelcomeController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.input.PinTextSection
import com.cyvorix.model.poko.recyclerview.spinner.CountryAndPhoneNumberSection
import com.cyvorix.shown
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The account upgrade's identity check: the upgrade's first step, by the stand-in's member whose national ID the bank does not hold yet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityCheckScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val deniz get() = synchronized(backend.state) { backend.state.persons.first { it.phone == "905551116655" } }

    /** The device is left unpaired: the other tests log in as the stand-in's person. */
    @After
    fun forgetThePerson() = SecureTokenStore.shared.clearPairedDeviceToken()

    /** Each method starts from Deniz as seeded: the bank holds no national ID of hers. */
    @Before
    fun withoutNationalId() = synchronized(backend.state) { deniz.nationalId = "" }

    /** Deniz logs in on a new device (phone, password, SMS code) and reaches her dashboard. */
    private fun logIn(): MainActivity {
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        waitUntil("welcome") { activity.at(R.id.welcomeController) }
        tap((activity.currentFragment as WelcomeController).binding.secondActionButton)
        waitUntil("login") { activity.at(R.id.loginController) }
        val login = activity.currentFragment as LoginController
        (login.findDtoAt(2) as CountryAndPhoneNumberSection).phoneNumberTextSection.text = "5551116655"
        (login.findDtoAt(4) as PinTextSection).text = "753197"
        synchronized(backend.state) { backend.state.smsOutbox.remove(deniz.phone) }
        login.mHandler.onSubmitClicked(login.rootView)
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode(deniz.phone) != null }
        (activity.currentFragment as PhoneNumberValidationController).mHandler.onValueChanged(backend.lastSmsCode(deniz.phone)!!)
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        return activity
    }

    /** Deniz opens her limits from the profile and starts the upgrade. */
    private fun startUpgrade(): MainActivity {
        val activity = logIn()
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        activity.openRow(activity.currentFragment as BaseDynamicController, "LegalLimits", R.id.legalLimitsController)
        Taps.tap("Approved")
        Taps.tap("Upgrade to Approved")
        Taps.tap("Continue")
        return activity
    }

    @Test
    fun theRegisterConfirmsTheIdentityAndTheNextStepOpens() {
        val activity = startUpgrade()
        waitUntil("identity check") { activity.at(R.id.upgradeStepObnoriaController) && "We check your name, national ID and birth date with the population register." in activity.shown() }
        Taps.tap("OK")
        waitUntil("the birth date the bank holds") { activity.shown().any { it.startsWith("12.04.1996") } }
        Taps.snap(activity, "identity-check")

        // No national ID typed: the step says what is missing and does not ask the register.
        Taps.tap("Continue")
        waitUntil("the missing national ID") { "Write your national ID number." in activity.shown() }

        // A digit slipped: the register holds no such person, the step says so and the bank keeps no national ID.
        Taps.type("67203958165", 2)
        Taps.tap("Continue")
        waitUntil("refusal") { "The population register holds other details for this national ID." in activity.shown() }
        Taps.tap("OK")
        assertEquals("", deniz.nationalId)
        assertTrue(activity.at(R.id.upgradeStepObnoriaController))

        Taps.type("67203958156", 2)
        Taps.tap("Continue")
        // The upgrade's next step opens: personal information, or the address where the upgrade asks for that first.
        waitUntil("the next step") {
            activity.at(R.id.upgradeStepPersonalInformationController) && "New identity card" in activity.shown() ||
                activity.at(R.id.upgradeStepAddressController) && "Your home address" in activity.shown()
        }
        assertEquals("67203958156", deniz.nationalId)
        assertEquals("1", deniz.kycLevel)
    }

    @Test
    fun gameCodesAskForTheIdentityCheckFirstAndThenOpen() {
        val activity = logIn()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        Taps.tap("Game codes")
        // The server sells game codes only to a person whose identity it confirmed: the identity check opens.
        waitUntil("identity check") { activity.at(R.id.obnoriaController) && activity.shown().any { it.startsWith("12.04.1996") } }
        Taps.type("67203958156", 2)
        Taps.tap("Continue")
        // Accepted: she is back at the game codes, whose list the app asks for again.
        waitUntil("the games") { activity.at(R.id.ePinListController) && "Star Legends" in activity.shown() }
        assertEquals("67203958156", deniz.nationalId)
    }
}
