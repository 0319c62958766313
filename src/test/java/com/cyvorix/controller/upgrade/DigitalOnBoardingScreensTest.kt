package com.cyvorix.controller.upgrade

import android.Manifest
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.SharedScreensTest.Companion.openRow
import com.cyvorix.SharedScreensTest.Companion.tap
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.button.SwitchButton
import com.cyvorix.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.idverify.IdVerifyBackOffice

/** R2: the remote identity check, the upgrade the stand-in offers its own member for it, Elif, from the limits screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DigitalOnBoardingScreensTest {
    private val backend = StartTest.startBackend().let { StartTest.backend }
    private val elif get() = synchronized(backend.state) { backend.state.persons.first { it.phone == "905551113322" } }

    /** The device is left unpaired: the other tests log in as the stand-in's person. */
    @After
    fun forgetThePerson() = SecureTokenStore.shared.clearPairedDeviceToken()

    /** Elif logs in on a new device, opens her limits from the profile and starts the upgrade to Approved. */
    private fun startUpgrade(): MainActivity {
        SecureTokenStore.shared.clearPairedDeviceToken()
        val activity = launch()
        pairDevice(activity, elif)
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        tap(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        activity.openRow(activity.currentFragment as BaseDynamicController, "LegalLimits", R.id.legalLimitsController)
        Taps.tap("Approved")
        Taps.tap("Upgrade to Approved")
        return activity
    }

    @Test
    fun theRemoteCheckOpensWithThePermissionsAndTheBackOfficeSession() {
        val activity = startUpgrade()
        // Her upgrade has the one step: its permissions open at once.
        waitUntil("permissions") { activity.at(R.id.upgradeStepDigitalOnBoardingController) && "Biometric login" in activity.shown() }
        Taps.snap(activity, "r2-permissions")
        val biometric = Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<SwitchButton>().last { it.isShown }

        // Continue with the biometric login off: the step stays, and no check is opened at the back office.
        Taps.tap("Continue")
        waitUntil("a moment") { true }
        assertTrue(activity.at(R.id.upgradeStepDigitalOnBoardingController))
        val backOffice = IdVerifyBackOffice.running!!
        val before = synchronized(backOffice) { backOffice.sessions.size }

        // She allows the camera, microphone and NFC, turns the biometric login on and goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.NFC)
        Taps.touch(biometric)
        waitUntil("the biometric login on") { biometric.isChecked }
        Taps.tap("Continue")
        waitUntil("the ID card step") { activity.at(R.id.upgradeStepDigitalVerifyController) && "Scan my ID card" in Taps.shown() }
        Taps.snap(activity, "r2-id-card")
        // The back office holds her session, opened in her name with the bank's session key.
        waitUntil("her session at the back office") { synchronized(backOffice) { backOffice.sessions.size > before } }
        val person = synchronized(backOffice) { backOffice.sessions.values.last().person }
        assertEquals(elif.nationalId, person.get("IdentityNo").asString)
        assertEquals("Sahin", person.get("Surname").asString)
        assertEquals("1", elif.kycLevel)
    }
}
