/*
 * Runs the shared-wallet limit flows through the real screens and then checks what the backend
 * recorded. The first test moves the dashboard pager to the shared wallet's page, sends a limit
 * request from its form, and then, as an owner, grants request 7401 from the inbox. The second
 * test rejects request 7402 in the inbox. Neither test creates these two requests. Each test pairs
 * the device only when no pairing is stored, then unlocks. The assertions read backend.state,
 * which changes as the app's calls reach the backend.
 */
package com.cyvorix.controller.wallet.talmevo

import androidx.viewpager2.widget.ViewPager2
import app.contacts.SecureTokenStore
import com.cyvorix.SharedScreensTest
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.fups.core.UserSession
import com.cyvorix.fups.core.model.dto.share.ShareResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal

/** A member of Ece's shared wallet asks her for more limit from its page; as an owner, the person grants what Mert asks of him in the inbox and rejects what Ece asks. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LimitRequestScreensTest {
    /**
     * Each test instance calls startBackend when it is built, before its test body runs, and then
     * keeps StartTest.backend; the value that startBackend returns is dropped.
     */
    private val backend = StartTest.startBackend().let { StartTest.backend }

    @Test
    fun aMemberAsksForMoreLimitAndTheOwnerGrantsARequest() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val pager = activity.findViewById<ViewPager2>(R.id.fragmentWalletBalancePager)
        // The pager's adapter can lag behind the session's wallet list. Waiting until its item
        // count equals wallets.size makes sure the index computed next names a page the adapter
        // already holds.
        waitUntil("the shared wallet's page") { UserSession.getInstance().wallets.any { it is ShareResponse } && (pager.adapter?.itemCount ?: 0) == UserSession.getInstance().wallets.size }
        // After the wait, the session holds at least one ShareResponse, so indexOfFirst cannot
        // return -1 here.
        pager.currentItem = UserSession.getInstance().wallets.indexOfFirst { it is ShareResponse }
        waitUntil("its buttons") { "Ask for limit" in Taps.shown() }
        Taps.tap("Ask for limit")
        waitUntil("the limit request form") { activity.at(R.id.talmeVoController) && "Family budget" in Taps.shown() }
        // No amount yet: the form says so and stays.
        Taps.tap("Continue")
        waitUntil("the amount asked for") { "Enter the limit to ask for." in Taps.shown() }
        // The digits are taken as minor units: "15000" shows as ₺150,00 and is stored as 150.00,
        // as the assertions below expect.
        Taps.type("15000", 0)
        Taps.type("Bigger groceries", 1)
        Taps.tap("Continue")
        waitUntil("the summary") { activity.at(R.id.talmeVoSummaryController) }
        assertTrue(Taps.shown().containsAll(listOf("Family budget", "Your limit would be ₺750,00", "Bigger groceries")))
        Taps.tap("Approve")
        waitUntil("sent") { "The owner is asked for ₺150,00 more limit." in Taps.shown() }
        // The check assumes the new request was appended to limitRequests, so last() returns the
        // one just sent. The read happens under the state's lock.
        val asked = synchronized(backend.state) { backend.state.limitRequests.last() }
        assertEquals(listOf(1001L, 1002L, BigDecimal("150.00"), "Bigger groceries"), listOf(asked.askerId, asked.ownerId, asked.amount, asked.note))
        // compareTo is used instead of equals because BigDecimal.equals counts the scale: 150 and
        // 150.00 are not equal under equals, but compareTo returns 0 for them.
        assertTrue(backend.state.pendingActions.any { it.type == "TalmeVo" && it.personName == "Ece Yilmaz" && it.amount.compareTo(BigDecimal("150")) == 0 })
        Taps.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }

        SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainLeftButton))
        // further down the inbox: the person scrolls to it
        waitUntil("the limit request") { activity.at(R.id.notificationController) && ("Mert Kaya asks you for more limit: Concert tickets" in Taps.shown() || Taps.scrollLists().let { false }) }
        // Several inbox rows have their own Approve button; inRowOf restricts the tap to the row
        // that holds this text.
        Taps.tap("Approve", inRowOf = "Mert Kaya asks you for more limit: Concert tickets")
        Taps.tap("Grant")
        // The wait needs both the backend's status and the on-screen message, so the granted
        // amount is read only after the server has finished.
        waitUntil("granted") { backend.state.limitRequests.first { it.id == 7401L }.status == "Approved" && "The money is sent." in Taps.shown() }
        assertEquals(BigDecimal("250.00"), backend.state.limitRequests.first { it.id == 7401L }.granted)
        Taps.tap("OK")
        waitUntil("the inbox again") { activity.at(R.id.notificationController) && "Mert Kaya asks you for more limit: Concert tickets" !in Taps.shown() }
    }

    @Test
    fun theOwnerRejectsARequestInTheInbox() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainLeftButton))
        val row = "Ece Yilmaz asks you for more limit: Taxi fares"
        // This uses the same scroll-per-poll idiom: a miss scrolls the lists and returns false.
        waitUntil("the limit request") { activity.at(R.id.notificationController) && (row in Taps.shown() || Taps.scrollLists().let { false }) }
        Taps.tap("Reject", inRowOf = row)
        Taps.tap("Reject request")
        waitUntil("rejected") { backend.state.limitRequests.first { it.id == 7402L }.status == "Rejected" }
        // The rejected row has to leave the inbox list, not just change status on the server.
        waitUntil("the inbox without it") { activity.at(R.id.notificationController) && row !in Taps.shown() }
    }
}
