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
import com.cyvorix.shown
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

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
    fun theRemoteCheckOpensFromTheUpgrade() {
        val activity = startUpgrade()
        Thread.sleep(3000); StartTest.waitUntil("x") { true }
        Taps.snap(activity, "r2-steps")
        println("AT " + activity.navController.currentDestination + " " + activity.shown())
        waitUntil("the steps") { activity.at(R.id.upgradeStepIntroController) && "Identity check by video" in activity.shown() }
        Taps.tap("Continue")
        waitUntil("permissions") { activity.at(R.id.upgradeStepDigitalOnBoardingController) && "Biometric login" in activity.shown() }
        Taps.snap(activity, "r2-permissions")
    }
}
