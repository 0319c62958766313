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
import stubs.backend.Person

/** The account upgrade, started from the limits screen's upgrade button, by a member of the stand-in's own for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpgradeScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val selin get() = member("905551119988")
    private val kerem get() = member("905551117766")
    private fun member(phone: String) = synchronized(backend.state) { backend.state.persons.first { it.phone == phone } }

    /** The device is left unpaired: the other tests log in as the stand-in's person. */
    @After
    fun forgetThePerson() = SecureTokenStore.shared.clearPairedDeviceToken()

    /** Selin (or [who]) logs in on a new device (phone, password, SMS code) and opens her limits from the profile. */
    private fun openLimits(who: Person = selin): MainActivity {
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        waitUntil("welcome") { activity.at(R.id.welcomeController) }
        tap((activity.currentFragment as WelcomeController).binding.secondActionButton)
        waitUntil("login") { activity.at(R.id.loginController) }
        val login = activity.currentFragment as LoginController
        (login.findDtoAt(2) as CountryAndPhoneNumberSection).phoneNumberTextSection.text = who.phone.removePrefix("90")
        (login.findDtoAt(4) as PinTextSection).text = who.password
        synchronized(backend.state) { backend.state.smsOutbox.remove(who.phone) }
        login.mHandler.onSubmitClicked(login.rootView)
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode(who.phone) != null }
        (activity.currentFragment as PhoneNumberValidationController).mHandler.onValueChanged(backend.lastSmsCode(who.phone)!!)
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        activity.openRow(activity.currentFragment as BaseDynamicController, "LegalLimits", R.id.legalLimitsController)
        return activity
    }

    /** Opens the [spinner]th list field shown and taps [item] in its sheet. */
    private fun pick(spinner: Int, item: String) {
        val field = { Taps.windows().flatMap { FormScreens.views(it).toList() }.filterIsInstance<CylaRel>().filter { it.isShown }.elementAt(spinner) }
        // A list that comes from the stand-in (a city's districts) opens once it has come.
        waitUntil("the list of field $spinner") { field().values.isNotEmpty() }
        Thread.sleep(450)
        Taps.touch(field().findViewById(R.id.spinnerLayout))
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

    /** Kerem, at the first level, gives his address, verifies his legal address and a bank account of his, and is approved. */
    @Test
    fun addressStepsTakeTheMemberToApproved() {
        val activity = openLimits(kerem)
        Taps.tap("Approved")
        Taps.tap("Upgrade to Approved")
        waitUntil("the steps") { activity.at(R.id.upgradeStepIntroController) && "Legal address" in activity.shown() }
        Taps.snap(activity, "upgrade-steps")
        Taps.tap("Continue")
        waitUntil("address") { activity.at(R.id.upgradeStepAddressController) && "Your home address" in activity.shown() }
        assertEquals("the address is step 2 of 4", "2/4", activity.findViewById<com.cyvorix.fups.core.view.view.CircleImageView>(R.id.upgradeCurrentStepAvatar).text)

        // Continue with nothing given: each field says what is missing, and no address is saved.
        Taps.tap("Continue")
        waitUntil("the missing fields") { "Give the address a name." in activity.shown() && "Pick a city." in activity.shown() && "Write the address." in activity.shown() }
        Taps.snap(activity, "upgrade-address-empty")
        assertTrue(synchronized(backend.state) { backend.state.addresses.none { it.customerId == kerem.customerId } })
        pick(0, "Istanbul")
        pick(1, "Kadikoy")
        Taps.type("Moda Street 12/4", 3)
        Taps.type("Home", 4)
        Taps.tap("Continue")

        waitUntil("legal address") { activity.at(R.id.upgradeStepLegalAddressController) && "Your registered address" in activity.shown() }
        assertTrue(synchronized(backend.state) { backend.state.addresses.any { it.customerId == kerem.customerId && it.alias == "Home" } })
        // Each pick opens the next list: a flat that is not Kerem's in the government's record is refused.
        pick(0, "Istanbul")
        listOf("Kadikoy", "Caferaga", "Moda Street", "No 12", "Flat 3").forEach { Taps.tap(it) }
        Taps.tap("Continue")
        waitUntil("the refusal") { "Not your registered address" in activity.shown() }
        Taps.snap(activity, "upgrade-legal-address-refused")
        assertEquals("1", kerem.kycLevel)

        // From the refusal to the address number: the number of another flat is refused too.
        Taps.tap("Use the address number")
        waitUntil("address number") { activity.at(R.id.upgradeStepLegalAddressWithGovernmentController) && "Where do I find it?" in activity.shown() }
        Taps.snap(activity, "upgrade-address-number")
        Taps.tap("Verify")
        waitUntil("the empty number") { "Write your address number." in activity.shown() }
        Taps.type("4820150311")
        Taps.tap("Verify")
        waitUntil("the wrong number") { "This is not the address number of your registered address." in activity.shown() }
        Taps.tap("OK")
        assertEquals("1", kerem.kycLevel)
        Taps.type("4820150312")
        Taps.tap("Verify")
        waitUntil("bank approval") { activity.at(R.id.upgradeStepBankApprovalController) && "Add your IBAN" in activity.shown() }
        Taps.snap(activity, "upgrade-bank-approval")

        // An account in his name, verified with the code of its test EFT, is the last step.
        Taps.tap("Add your IBAN")
        Taps.tap("Add a new account")
        waitUntil("the account form") { activity.at(R.id.newCustomerIbanController) }
        Taps.type("TR760006200000000098765432", 0)
        Taps.type("My bank", 1)
        synchronized(backend.state) { backend.state.smsOutbox.remove(kerem.phone) }
        Taps.tap("Continue")
        Taps.tap("Verify now")
        waitUntil("the code") { activity.at(R.id.customerIbanVerificationController) && backend.lastSmsCode(kerem.phone) != null }
        Taps.type(backend.lastSmsCode(kerem.phone)!!)
        Taps.tap("Verify the account")
        waitUntil("summary") { activity.at(R.id.upgradeStepSummaryController) && "Your account is approved" in activity.shown() }
        Taps.snap(activity, "upgrade-approved")
        assertEquals("2", kerem.kycLevel)
    }
}
