package com.cyvorix.controller.upgrade

import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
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
import com.cyvorix.widget.CylaRel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** R1: the account upgrade, started from the limits screen's upgrade button, by a member of the stand-in's own for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpgradeScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val selin get() = synchronized(backend.state) { backend.state.persons.first { it.phone == "905551119988" } }

    /** The device is left unpaired: the other tests log in as the stand-in's person. */
    @After
    fun forgetThePerson() = SecureTokenStore.shared.clearPairedDeviceToken()

    /** Selin logs in on a new device (phone, password, SMS code) and opens her limits from the profile. */
    private fun openLimits(): MainActivity {
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        waitUntil("welcome") { activity.at(R.id.welcomeController) }
        tap((activity.currentFragment as WelcomeController).binding.secondActionButton)
        waitUntil("login") { activity.at(R.id.loginController) }
        val login = activity.currentFragment as LoginController
        (login.findDtoAt(2) as CountryAndPhoneNumberSection).phoneNumberTextSection.text = "5551119988"
        (login.findDtoAt(4) as PinTextSection).text = "642097"
        synchronized(backend.state) { backend.state.smsOutbox.remove(selin.phone) }
        login.mHandler.onSubmitClicked(login.rootView)
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode(selin.phone) != null }
        (activity.currentFragment as PhoneNumberValidationController).mHandler.onValueChanged(backend.lastSmsCode(selin.phone)!!)
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        activity.openRow(activity.currentFragment as BaseDynamicController, "LegalLimits", R.id.legalLimitsController)
        return activity
    }

    /** Opens the [spinner]th list field shown and taps [item] in its sheet. */
    private fun pick(spinner: Int, item: String) {
        Thread.sleep(450)
        Taps.touch(Taps.windows().flatMap { FormScreens.views(it).toList() }.filterIsInstance<CylaRel>().filter { it.isShown }
            .elementAt(spinner).findViewById(R.id.spinnerLayout))
        Taps.tap(item)
    }

    @Test
    fun personalInformationTakesTheMemberToPremium() {
        val activity = openLimits()
        Taps.tap("Upgrade to Premium")
        Taps.tap("Start")
        waitUntil("personal information") { activity.at(R.id.upgradeStepPersonalInformationController) && "New identity card" in activity.shown() }
        Taps.snap(activity, "upgrade-personal-information")

        // Continue with the names left empty: the step says what is missing and the server is not asked.
        Taps.tap("Continue")
        waitUntil("the missing names") { "Write your mother's name." in activity.shown() }
        assertTrue(activity.at(R.id.upgradeStepPersonalInformationController))
        assertEquals("2", selin.kycLevel)

        pick(2, "Istanbul")
        pick(3, "Engineer")
        // The fields in order: the four lists' and the serial number's, then the two names.
        Taps.type("A12B34567", 1)
        Taps.type("Ayse", 5)
        Taps.type("Ali", 6)
        Taps.tap("Continue")
        waitUntil("summary") { activity.at(R.id.upgradeStepSummaryController) && "You are Premium now" in activity.shown() }
        Taps.snap(activity, "upgrade-summary")
        assertEquals("3", selin.kycLevel)

        Taps.tap("Show my limits")
        waitUntil("the new level's limits") { activity.at(R.id.legalLimitsController) && activity.shown().any { it.endsWith("₺100.000,00") } }
        assertTrue("no upgrade left", "Upgrade to Premium" !in activity.shown())
    }
}
