/*
 * Walks one path through the app on a 360x740 dp configuration and calls Taps.fits on each screen
 * with a capture name. The path runs from welcome through login, the SMS code and pairing. A
 * relaunch then leads to the PIN screen, the dashboard, the wallet's More sheet, the profile and
 * each bottom-bar tab. StartTest's backend supplies the person, their phone, password and SMS
 * codes. The paired token is cleared first so the first launch shows welcome, and the pairing
 * finished during login is what makes the second launch open the PIN screen. Each step waits for
 * the previous screen's id before acting on it.
 */
package com.cyvorix

import android.view.View
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.welcome.WelcomeController
import com.cyvorix.fups.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The screens within three touches of the start, on a 360x740 dp phone: each shown control and text has room, lies on the screen and takes its touch. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenFitTest {
    @Test
    fun theScreensNearTheStartFitThePhone() {
        // The result of startBackend is ignored, and the running backend is read from
        // StartTest.backend.
        val backend = StartTest.startBackend().let { StartTest.backend }
        val who = backend.state.person
        fun touch(view: View) { Thread.sleep(450); Taps.touch(view) } // ButtonSection's click lock reads the wall clock
        // Without a paired token, the first launch starts unpaired, at the welcome screen.
        SecureTokenStore.shared.clearPairedDeviceToken()
        var activity = launch()
        waitUntil("welcome") { activity.at(R.id.welcomeController) }
        Taps.fits(activity, "fit-welcome")
        touch((activity.currentFragment as WelcomeController).binding.secondActionButton)
        waitUntil("login") { activity.at(R.id.loginController) }
        Taps.fits(activity, "fit-login")
        // Negative indices count from the end of the topmost window's fields. With two fields, -2
        // gives (-2+2)%2 = 0, the phone field, and -1 gives 1, the password field. The "90" prefix
        // is stripped, so a phone stored as 905321234567 is typed as 5321234567.
        activity.type(-2, who.phone.removePrefix("90"))
        activity.type(-1, who.password)
        // Dropping any earlier SMS for this number means that lastSmsCode, checked in the wait
        // below, can only return the code sent by this login.
        synchronized(backend.state) { backend.state.smsOutbox.remove(who.phone) }
        activity.tap(com.cyvorix.fups.core.util.CommonUtils.getLabel("LoginPageButton")!!)
        waitUntil("SMS code") { activity.at(R.id.phoneNumberValidationController) && backend.lastSmsCode(who.phone) != null }
        Taps.fits(activity, "fit-sms-code")
        activity.type(0, backend.lastSmsCode(who.phone)!!)
        // Either screen counts as reached once the store reports the device paired.
        waitUntil("pairing") { SecureTokenStore.shared.isPaired() && (activity.at(R.id.pairedDevicesController) || activity.at(R.id.walletDashboardController)) }

        // The finished activity is replaced by a new launch, which now finds the device paired.
        activity.finish() // the app started again on the paired device
        activity = launch()
        waitUntil("PIN screen") { activity.at(R.id.pinController) }
        Taps.fits(activity, "fit-pin")
        "135790".forEach { activity.tap("$it") }
        waitUntil("the dashboard's wallets") { activity.at(R.id.walletDashboardController) && "Main Wallet" in activity.shown() }
        Taps.fits(activity, "fit-dashboard")
        val pager = activity.findViewById<View>(R.id.fragmentWalletBalancePager)
        // The More control is located inside the wallet pager by its shown text, skipping any
        // hidden copies.
        touch(Taps.all(pager).first { it is TextView && it.text.toString() == "More" && it.isShown })
        waitUntil("the More sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        Taps.fits(activity, "fit-wallet-more")
        // Pressing back on the sheet closes it before the toolbar button is touched.
        ShadowDialog.getLatestDialog().onBackPressed()
        waitUntil("the sheet closed") { !ShadowDialog.getLatestDialog().isShowing }
        touch(activity.findViewById(R.id.toolbarMainRightButton))
        waitUntil("profile") { activity.at(R.id.userProfileController) }
        Taps.fits(activity, "fit-profile")
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("back on the dashboard") { activity.at(R.id.walletDashboardController) }
        // Each pair is a bottom-bar menu item id and the screen it must lead to. The list ends
        // with item 1, so the walk finishes back on the wallet dashboard.
        for ((item, tab) in listOf(2 to R.id.cardDashboardController, 3 to R.id.operationsMenuController,
                4 to R.id.campaignsController, 5 to R.id.chatHistoryController, 1 to R.id.walletDashboardController)) {
            // Each tab's screen holds its own bar: the person taps the one shown.
            touch(Taps.all(activity.window.decorView).filterIsInstance<BottomNavigationView>().first { it.isShown }.findViewById(item))
            waitUntil("tab $item") { activity.at(tab) }
            Taps.fits(activity, "fit-tab-$item")
        }
    }
}
