/*
 * Drives the virtual card's limit screens through the UI under Robolectric, against the backend
 * that startBackend brings up once for the class. openLimit goes from the cards tab to card 4011's
 * limit screen and waits until its amount field is built. Each test types digits, taps rows and
 * buttons found by their label() text, waits for texts to show, and checks the stored card through
 * card(CARD). One test has a raise refused and then a lower one accepted; the other saves a
 * monthly automatic limit, changes it to a weekly one and deletes it, taking Taps.snap images
 * along the way.
 */
package com.cyvorix.controller.card.virtual

import android.view.View
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.widget.CylaRel
import com.cyvorix.Taps
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.card
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.label
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.openCards
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.showCard
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.tap
import com.cyvorix.fups.core.viewmodel.input.MoneyAmountSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal

/** The virtual card's limit and its automatic limit, from the card's LIMIT row on the cards tab. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VirtualCardLimitScreensTest {
    companion object {
        /**
         * Runs once before any test of the class, so both tests share the same backend and card.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /**
         * The card's id, passed both to showCard and to card(), which reads its stored state.
         */
        private const val CARD = 4011L
    }

    /** The cards tab, the second virtual card, its limit row. */
    private fun openLimit(): MainActivity {
        val activity = openCards()
        activity.showCard(CARD)
        activity.tap(label("limitButtonTitle"))
        // Typing before the controller's third section is the MoneyAmountSection would send the
        // digits nowhere, so the test waits for it.
        waitUntil("the limit screen") { (activity.currentFragment as? VirtualCardLimitController)?.findDtoAt(2) is MoneyAmountSection }
        return activity
    }

    @Test
    fun changeTheLimitTooHighRefused() {
        val activity = openLimit()
        Taps.snap(activity, "cards-virtual-limit")
        Taps.type("2500000") // in cents, as the field reads the digits: 25,000.00, above the card's maximum
        Taps.tap(label("updateTheLimit"))
        waitUntil("the refusal") { label("VirtualCardLimitTooHighMessage") in Taps.shown() }
        Taps.snap(activity, "cards-virtual-limit-refused")
        // compareTo, not equals, because BigDecimal equals also compares scale: 1000 and 1000.00
        // would differ. The refused raise leaves the limit at 1000.
        assertEquals(0, card(CARD).limit.compareTo(BigDecimal("1000")))
        Taps.tap(label("Ok"))

        // Read as cents, 150000 is 1,500.00, which is at or below the card's maximum, so this
        // change goes through.
        Taps.type("150000")
        Taps.tap(label("updateTheLimit"))
        waitUntil("limit changed") { card(CARD).limit.compareTo(BigDecimal("1500")) == 0 }
        // The amount shows with dots for thousands and a comma for decimals, so 1,500.00 appears
        // as "1.500,00".
        waitUntil("the result") { Taps.shown().any { it.startsWith("The limit of Online Card is now") && "1.500,00" in it } }
        Taps.snap(activity, "cards-virtual-limit-result")
        Taps.tap(label("Ok"))
        waitUntil("back on the card's page") { activity.at(R.id.cardDashboardController) }
        waitUntil("the new available limit on the card's page") { "₺1.250,00" in Taps.shown() } // 1,500 less the 250 spent
    }

    @Test
    fun automaticLimitSavedThenRemoved() {
        val activity = openLimit()
        Taps.tap(label("AutomaticCardLimitMenuTitle"))
        // Read as cents, this is 500.00, which the saved order's "limit" must equal.
        Taps.type("50000")
        Taps.snap(activity, "cards-automatic-limit")
        Thread.sleep(450) // the spinner's click lock reads the wall clock
        // Takes the first shown CylaRel in any window and touches its spinnerLayout to open the
        // list of intervals.
        Taps.touch(Taps.windows().flatMap { Taps.all(it) }.filterIsInstance<CylaRel>().first { it.isShown }.findViewById<View>(R.id.spinnerLayout))
        Taps.tap(label("monthly"))
        waitUntil("the month's days") { "31" in Taps.shown() }
        assertFalse("32" in Taps.shown()) // a month has no 32nd
        // Days 1 and 15 are picked in that order; the saved order's certainDayList must be exactly
        // [1, 15].
        Taps.tap("1")
        Taps.tap("15")
        Taps.snap(activity, "cards-automatic-limit-days")
        Taps.tap(label("Ok"))
        waitUntil("the summary") { label("IConfirm") in Taps.shown() }
        Taps.snap(activity, "cards-automatic-limit-summary")
        Taps.tap(label("IConfirm"))
        // The order appears only after the confirmation call finishes, so the test waits for it
        // before reading its entries.
        waitUntil("order saved") { card(CARD).limitOrder != null }
        val order = card(CARD).limitOrder!!
        assertEquals(listOf(1, 15), order["certainDayList"])
        assertEquals("Monthly", order["cardLimitOrderInterval"])
        assertEquals(0, (order["limit"] as BigDecimal).compareTo(BigDecimal("500")))
        Taps.tap(label("Ok"))

        // Changed to a weekly one from the card page's LIMIT button: its weekdays come from the MoneyTransferOrderSettings group.
        waitUntil("back on the card's page") { activity.at(R.id.cardDashboardController) }
        activity.tap(label("limitButtonTitle"))
        // The saved order is listed on the limit screen under its own orderUserFriendlyDesc text,
        // so that text opens it.
        Taps.tap(order["orderUserFriendlyDesc"] as String)
        waitUntil("the automatic limit's screen") { activity.currentFragment is VirtualCardLimitOrderController }
        Taps.snap(activity, "cards-automatic-limit-order")
        Thread.sleep(450)
        Taps.touch(Taps.all(activity.currentFragment!!.requireView()).filterIsInstance<CylaRel>().first { it.isShown }.findViewById<View>(R.id.spinnerLayout))
        Taps.tap(label("weekly"))
        Taps.tap(label("Wednesday"))
        Taps.tap(label("Ok"))
        Taps.tap(label("IConfirm"))
        waitUntil("weekly order saved") { card(CARD).limitOrder?.get("cardLimitOrderInterval") == "Weekly" }
        // Wednesday is stored as day 3 of the week.
        assertEquals(listOf(3), card(CARD).limitOrder!!["certainDayList"])
        Taps.tap(label("Ok"))

        waitUntil("back on the card's page") { activity.at(R.id.cardDashboardController) }
        activity.tap(label("limitButtonTitle"))
        // The order is now weekly, so its description is read again from the stored order rather
        // than from the monthly one kept in order.
        Taps.tap(card(CARD).limitOrder!!["orderUserFriendlyDesc"] as String)
        Taps.tap(label("AutomaticCardLimitDeleteMenuItem"))
        Taps.tap(label("approve"))
        waitUntil("order removed") { card(CARD).limitOrder == null }
        waitUntil("the result") { label("AutomaticCardLimitDeleteSuccessDialogMessage") in Taps.shown() }
        Taps.tap(label("Ok"))
        waitUntil("back on the card's page") { activity.at(R.id.cardDashboardController) }
        activity.tap(label("limitButtonTitle"))
        // With no order left, the limit screen shows the automatic limit's description row instead
        // of an order.
        waitUntil("no automatic limit left") { label("AutomaticCardLimitMenuDesc") in Taps.shown() }
        Taps.snap(activity, "cards-virtual-limit-no-order")
    }
}
