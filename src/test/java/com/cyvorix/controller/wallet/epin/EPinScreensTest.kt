/*
 * Buys game codes through the UI and then opens one from the purchases, checking the debit to the
 * default wallet in the backend state. After pairing if needed and unlocking, the test notes the
 * balance and goes through the operations tab to a game's form. There it picks a product in a
 * sheet and sets the quantity by field index. A zero quantity must leave Continue disabled; two
 * then lead through the summary and approval. The second half goes back to the operations tab,
 * opens the purchase and reveals its code, which is matched by pattern only.
 */
package com.cyvorix.controller.wallet.epin

import android.view.ViewGroup
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.view.CircleImageView
import com.cyvorix.shown
import com.cyvorix.tap
import com.cyvorix.type
import com.cyvorix.widget.CylaRel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal

/** From the operations tab's game codes: two codes bought from the main wallet (none first: nothing to pay), then one shown from the purchases. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EPinScreensTest {
    companion object {
        /**
         * Runs once before the class's tests; JvmStatic gives JUnit the static method it needs.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    private val state get() = backend.state

    @Test
    fun gameCodesAreBoughtAndShown() {
        if (!SecureTokenStore.shared.isPaired()) StartTest.pairDevice(StartTest.launch())
        val activity = StartTest.unlock()
        // first throws if no wallet is marked as default.
        val wallet = state.wallets.first { it.isDefault }
        // Read before buying, so the later comparison sees only this purchase.
        val before = synchronized(state) { state.balance(wallet) }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        activity.tap("Game codes")
        waitUntil("games") { activity.at(R.id.ePinListController) }
        activity.tap("Star Legends")
        waitUntil("the game's form") { activity.at(R.id.ePinDetailController) }
        Thread.sleep(450)
        // The second shown CylaRel on the form is taken as the product picker. Its sheet opens in
        // another window, hence the check for more than one window below.
        Taps.touch(FormScreens.views(activity.window.decorView).filterIsInstance<CylaRel>().filter { it.isShown }.elementAt(1).findViewById(R.id.spinnerLayout))
        waitUntil("the products' sheet") { Taps.windows().size > 1 && "100 Gems" in Taps.shown() }
        activity.tap("100 Gems")
        // The form field at index 2 takes the quantity here. 0 must make the total 0,00.
        activity.type(2, "0")
        // Found once and kept, so each poll reads isEnabled from the same view.
        val next = FormScreens.views(activity.window.decorView).first { it is TextView && it.text.toString() == "Continue" && it.isShown }
        waitUntil("nothing to pay: Continue off") { "₺0,00" in activity.shown() && !next.isEnabled }
        activity.type(2, "2")
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.ePinPaySummaryController) }
        activity.tap("Approve")
        // Two at 25.00 each: 2 x 25.00 = 50.00, the amount taken off the balance in the next
        // check.
        waitUntil("bought") { "You paid ₺50,00 for 2 x 100 Gems." in activity.shown() }
        assertEquals(before - BigDecimal("50.00"), synchronized(state) { state.balance(wallet) })
        activity.tap("OK")
        // Selects the same menu item again to return to the operations tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        activity.tap("Game codes")
        activity.tap("My purchases")
        waitUntil("purchases") { activity.at(R.id.ePinPaidListController) }
        activity.tap("Star Legends")
        waitUntil("the purchase") { activity.at(R.id.expenditureDetailsController) }
        Thread.sleep(450)
        // The code's row is found by id among the shown views; touching it brings up Show.
        Taps.touch(FormScreens.views(activity.window.decorView).first { it.id == R.id.pinCodeMenuSectionPinLayout && it.isShown })
        activity.tap("Show")
        // Four groups of four digits joined by hyphens, such as 1234-5678-9012-3456. The whole
        // text must match.
        waitUntil("the code") { activity.shown().any { Regex("\\d{4}(-\\d{4}){3}").matches(it) } }
        Taps.snap(activity, "epin-code")
        // Copy and Show beside the code show their glyphs, not a '?'.
        val buttons = Taps.windows().flatMap { Taps.all(it) }.first { it is TextView && it.text.toString() == "Copy" && it.isShown }.parent as ViewGroup
        // The two circle buttons share the Copy label's parent, and each must hold text that is
        // not blank.
        assertTrue(Taps.all(buttons).filterIsInstance<CircleImageView>().let { circles -> circles.size == 2 && circles.none { it.text.isBlank() } })
    }
}
