/*
 * Unlocks a paired phone by tapping the keypad on the PIN screen, then waits for the dashboard to
 * show its wallets.
 */
package com.cyvorix.controller.user.pin

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.shown
import com.cyvorix.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The PIN unlock as a person does it: the PIN tapped on the PIN screen's keypad (a slip taken back with Delete) opens the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinScreenTest {
    init { StartTest.startBackend() }

    @Test
    fun thePinTappedOnTheKeypadOpensTheDashboard() {
        // Pairing persists in SecureTokenStore across tests, so it is done only when no token is
        // there yet.
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = launch()
        waitUntil("PIN screen") { activity.at(R.id.pinController) }
        com.cyvorix.Taps.snap(activity, "pin")
        // After 1, 3, 4 the Delete takes back the 4, so the PIN that is entered is 135790.
        listOf("1", "3", "4", "Delete", "5", "7", "9", "0").forEach { activity.tap(it) }
        waitUntil("the dashboard's wallets") { activity.at(R.id.walletDashboardController) && "Main Wallet" in activity.shown() }
    }
}
