/*
 * Checks under Robolectric that the inbox, opened from the toolbar's left button, answers requests
 * from other members. One test joins a shared wallet and pays a money request; the other rejects
 * one of each. Each test pairs the device only if no token is stored, then unlocks. Rows are found
 * by their text, and the lists are scrolled while a row is not yet shown. Each answer is confirmed
 * against the backend's requests, shares and balances, mostly read under a lock on its state.
 */
package com.cyvorix.controller.user.profile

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
import com.cyvorix.shown
import com.cyvorix.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.math.BigDecimal

/** The inbox lists what other members ask of the person; he pays or rejects a money request and joins or rejects a shared wallet from there. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxScreensTest {
    /**
     * startBackend is called for its effect; the field holds StartTest.backend as it stands after
     * that call.
     */
    private val backend = StartTest.startBackend().let { StartTest.backend }

    @Test
    fun aMoneyRequestIsPaidAndASharedWalletJoinedFromTheInbox() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        // Wallet 2001's balance is read before paying, so the payment's debit can be checked at
        // the end.
        val main = backend.state.wallets.first { it.id == 2001L }
        val before = synchronized(backend.state) { backend.state.balance(main) }
        SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainLeftButton))
        val invitation = "Mert Kaya shares the wallet Holiday fund with you."
        waitUntil("the approvals") { activity.at(R.id.notificationController) && invitation in activity.shown() }
        val asked = backend.state.incomingAsks.first { it.reference == "AFM-7001" }.time // a request's row tells when it was made
        // The time is padded to two digits in the expected text, for example "at 09:05".
        assertTrue("at %02d:%02d".format(asked.hour, asked.minute) in activity.shown())
        Taps.snap(activity, "inbox-approvals")
        // Approve is tapped inside the invitation's row, not in another row with the same button.
        Taps.tap("Approve", inRowOf = invitation)
        activity.tap("Join")
        waitUntil("joined") { "You joined the wallet" in activity.shown() }
        Taps.snap(activity, "inbox-joined")
        waitUntil("joined") { "You joined the wallet" in activity.shown() }
        // The share is found by its approval id, 7101, and its status on the backend must now be
        // Accepted.
        assertEquals("Accepted", backend.state.incomingShares.first { it.approvalId == 7101L }.status)
        activity.tap("OK")
        // below the invitations: the person scrolls to it
        val ask = "Ece Yilmaz asks you for money: Cinema tickets"
        // scrollLists runs for its effect and yields false, so each failed look scrolls once more
        // before the next check.
        waitUntil("the inbox again") { activity.at(R.id.notificationController) && invitation !in activity.shown() && (ask in activity.shown() || Taps.scrollLists().let { false }) }
        Taps.tap("Send money", inRowOf = ask)
        waitUntil("the payment form") { "Sender wallet and amount" in activity.shown() }
        Taps.snap(activity, "inbox-pay")
        activity.tap("Send")
        waitUntil("paid") { "The money is sent." in activity.shown() }
        Taps.snap(activity, "inbox-paid")
        assertEquals("Paid", backend.state.incomingAsks.first { it.reference == "AFM-7001" }.status)
        // The request's 75.00 must have left the wallet: a balance of 500.00 before gives 425.00
        // after.
        assertEquals(before - BigDecimal("75.00"), synchronized(backend.state) { backend.state.balance(main) })
        activity.tap("OK")
        // The paid request's row must drop out of the inbox.
        waitUntil("the request answered") { activity.at(R.id.notificationController) && ask !in activity.shown() }
    }

    /** A money request and a shared-wallet invitation rejected from their rows, each after its own question. */
    @Test
    fun aMoneyRequestAndASharedWalletAreRejectedFromTheInbox() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainLeftButton))
        val ask = "Mert Kaya asks you for money: Board game"
        waitUntil("the money request") { activity.at(R.id.notificationController) && (ask in Taps.shown() || Taps.scrollLists().let { false }) }
        Taps.tap("Reject", inRowOf = ask)
        // The second tap confirms in the question that the row's Reject opens.
        Taps.tap("Reject request")
        // AFM-7003 is the request whose row reads Mert Kaya's Board game.
        waitUntil("rejected") { synchronized(backend.state) { backend.state.incomingAsks.first { it.reference == "AFM-7003" }.status } == "Rejected" }
        val share = "Ece Yilmaz shares the wallet Flat costs with you."
        waitUntil("the invitation") { activity.at(R.id.notificationController) && ask !in Taps.shown() && (share in Taps.shown() || Taps.scrollLists().let { false }) }
        Taps.tap("Reject", inRowOf = share)
        waitUntil("the question") { "Reject the shared wallet?" in Taps.shown() }
        Taps.snap(activity, "inbox-reject-share")
        Taps.tap("Reject")
        // Approval 7102 is the Flat costs share, which must now read Rejected.
        waitUntil("rejected") { synchronized(backend.state) { backend.state.incomingShares.first { it.approvalId == 7102L }.status } == "Rejected" }
        waitUntil("the inbox without it") { activity.at(R.id.notificationController) && share !in Taps.shown() }
    }
}
