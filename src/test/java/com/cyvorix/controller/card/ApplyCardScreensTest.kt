package com.cyvorix.controller.card

import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.controller.card.dashboard.CardDashboardTest.Companion.openCards
import com.cyvorix.fups.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import java.math.BigDecimal

/** A physical card ordered from the operations tab, its fee paid from a wallet, sent to a saved address. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
class ApplyCardScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = com.cyvorix.StartTest.startBackend()
    }

    private val backend = BackendStandIn.shared

    @Test
    fun orderAPhysicalCardToTheHomeAddress() {
        val activity = openCards()
        // These are the ids of the cards that exist now; the ordered card is the one whose id is
        // not in this list.
        val before = backend.state.cards.map { it.id }
        val wallet = backend.state.wallets.first { it.isDefault }
        // The balance is taken before ordering so the fee can be checked as a difference: a
        // balance of 120.00 must end at 70.00.
        val balance = backend.state.balance(wallet)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
        waitUntil("operations") { activity.at(R.id.operationsMenuController) }
        Taps.tap("New card")
        Taps.tap("Physical card")
        waitUntil("the card count") { "0 of 3 cards of this kind in use" in Taps.shown() }
        Taps.tap("Apply")
        waitUntil("the fee") { "The card's fee is taken from the wallet you pick." in Taps.shown() }
        Taps.snap(activity, "apply-card-fee")
        Taps.tap("Continue")
        waitUntil("the addresses") { "Home" in Taps.shown() }
        Taps.snap(activity, "apply-card-address")
        Taps.tap("Home")
        waitUntil("the names") { "D. AYDIN" in Taps.shown() }
        Taps.snap(activity, "apply-card-name")
        Taps.tap("D. AYDIN")
        Taps.tap("Create the card")
        waitUntil("the summary") { "Your card order" in Taps.shown() && "Moda Cd. 12" in Taps.shown() }
        Taps.snap(activity, "apply-card-summary")
        Taps.tap("Order the card")
        waitUntil("card ordered") { backend.state.cards.any { it.id !in before && it.productCode == "VCSP" && it.embossName == "D. AYDIN" && it.passiveReason == "Printing" } }
        assertEquals(balance - BigDecimal("50.00"), backend.state.balance(wallet))
        val card = backend.state.cards.first { it.id !in before }
        // The masked number is the first six PAN digits, then six stars, then the last four.
        waitUntil("the result") { "Your ${card.pan.take(6)}******${card.last4} card is ordered and is on its way to you." in Taps.shown() }
        Taps.snap(activity, "apply-card-result")
    }
}
