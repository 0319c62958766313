package com.cyvorix.controller.wallet.splitPayment

import android.view.View
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.FormScreens
import com.cyvorix.SharedScreensTest
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.fups.core.view.button.FupsButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Call
import java.math.BigDecimal

/** From the wallet page's More sheet: a payment split with a contact, then found under the operations tab, a share changed, and stopped; a share of another member's split paid from the inbox, and one from the split's page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplitPaymentScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** The seeded split's friend who is no member. */
        private const val SELIN = "905427654321"
    }

    @Test
    fun aPaymentIsSplitWithAContact() {
        FormScreens.grantPhoneBook()
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val pager = activity.findViewById<View>(R.id.fragmentWalletBalancePager)
        fun more() = FormScreens.views(pager).firstOrNull { it is TextView && it.text.toString() == "More" && it.isShown }
        waitUntil("the wallet's buttons") { more() != null }
        Taps.touch(more()!!)
        Taps.tap("Split payment")
        waitUntil("split payment choice") { activity.at(R.id.splitPaymentController) }
        Taps.tap("Split a new payment")
        waitUntil("contact list") { activity.at(R.id.contactListController) }
        Taps.tap("Ece Yilmaz")
        Thread.sleep(450)
        Taps.click(FormScreens.views(activity.window.decorView).filterIsInstance<FupsButton>().first { it.isShown })
        waitUntil("creation form") { activity.at(R.id.splitPaymentCreationController) }
        Taps.type("30000", 0)
        Taps.type("Dinner", 2)
        Taps.tap("Continue")
        waitUntil("card choice") { activity.at(R.id.setPinToCardController) }
        Taps.tap("Continue")
        waitUntil("summary") { activity.at(R.id.splitPaymentSummaryController) }
        assertTrue(Taps.shown().containsAll(listOf("₺300,00", "Dinner")))
        Taps.scrollLists() // the people below the card
        waitUntil("the people") { "Ece Yilmaz" in Taps.shown() }
        Taps.tap("Approve")
        Taps.tap("OK")
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        Taps.tap("Operations")
        Taps.tap("Split payments")
        waitUntil("split payments") { activity.at(R.id.splitPaymentOperationsController) }
        Taps.tap("Dinner")
        waitUntil("its summary") { activity.at(R.id.splitPaymentSummaryController) }
        // Each one's share: the owner's and Ece's halves of the payment.
        assertTrue(Taps.shown().containsAll(listOf("₺150,00/₺150,00", "₺0,00/₺150,00", "Waiting")))
        Taps.snap(activity, "split-summary")
        // Ece's share made smaller: the server keeps it and the summary shows it.
        Taps.tap("Edit")
        waitUntil("shares") { activity.at(R.id.splitPaymentEditController) }
        Taps.type("10000", 1)
        Taps.snap(activity, "split-edit")
        Taps.tap("OK")
        waitUntil("shares changed") { "Shares changed" in Taps.shown() }
        Taps.tap("OK")
        waitUntil("its summary again") { activity.at(R.id.splitPaymentSummaryController) && "₺0,00/₺100,00" in Taps.shown() }
        Taps.tap("Stop splitting")
        Taps.tap("Stop")
        waitUntil("stopped") { "Split payment stopped" in Taps.shown() }
        // Its OK goes back to the list it was opened from.
        Taps.tap("OK")
        waitUntil("split payments again") { activity.at(R.id.splitPaymentOperationsController) }
    }

    @Test
    fun aParticipantPaysItsShareFromTheInbox() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val state = StartTest.backend.state
        val main = state.wallets.first { it.isDefault }
        val before = synchronized(state) { state.balance(main) }
        SharedScreensTest.tap(activity.findViewById(R.id.toolbarMainLeftButton))
        // below the newer requests (the inbox lists them by time): the person scrolls to it
        waitUntil("Mert's split payment") { activity.at(R.id.notificationController) && ("Mert Kaya asks you for your share of Taxi home." in Taps.shown() || Taps.scrollLists().let { false }) }
        Taps.tap("Pay my share")
        waitUntil("the share to pay") { "Split by" in Taps.shown() }
        Taps.tap("Pay")
        waitUntil("paid") { "Your share is sent." in Taps.shown() }
        assertEquals("Paid", state.incomingSplits.first { it.approvalId == 7501L }.status)
        assertEquals(before - BigDecimal("60.00"), synchronized(state) { state.balance(main) })
        Taps.tap("OK")
        waitUntil("the result closed") { "Your share is sent." !in Taps.shown() }
    }

    /** The payment link sent again to a friend who is no member, from her row in the split's summary. */
    @Test
    fun aPaymentLinkIsSentAgain() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val state = StartTest.backend.state
        synchronized(state) { state.smsOutbox.remove(SELIN) }
        Taps.tap("Operations")
        Taps.tap("Split payments")
        waitUntil("split payments") { activity.at(R.id.splitPaymentOperationsController) }
        Taps.tap("Concert tickets")
        waitUntil("its summary") { activity.at(R.id.splitPaymentSummaryController) && "Ece Yilmaz" in Taps.shown() }
        Taps.tap("+90 542 765 43 21")
        waitUntil("the question") { "Send +90 542 765 43 21 the payment link again?" in Taps.shown() }
        Taps.tap("Send again")
        waitUntil("sent") { "The payment link is sent again by SMS." in Taps.shown() }
        assertTrue(synchronized(state) { state.smsOutbox[SELIN] }!!.startsWith("Your share of Concert tickets: 80.00 TRY"))
        Taps.tap("OK")
        waitUntil("the message closed") { "The payment link is sent again by SMS." !in Taps.shown() && !activity.hasProgressDialog() }
    }

    /** A share of Ece's split paid from the split's own page, under the Received tab of the split payments. */
    @Test
    fun aParticipantPaysItsShareFromTheSplitsPage() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val state = StartTest.backend.state
        Taps.tap("Operations")
        Taps.tap("Split payments")
        waitUntil("split payments") { activity.at(R.id.splitPaymentOperationsController) }
        Taps.tap("Received")
        Taps.tap("Birthday cake")
        waitUntil("its page") { activity.at(R.id.splitPaymentDetailController) }
        Taps.tap("Make payment")
        waitUntil("the share to pay") { "Split by" in Taps.shown() && "Ece Yilmaz" in Taps.shown() }
        Taps.snap(activity, "split-detail-payment")
        Taps.tap("Pay")
        waitUntil("paid") { "Your share is sent." in Taps.shown() }
        // The server holds the person's share as accepted, as the split's owner reads it.
        val token = synchronized(state) { state.sessions.values.filter { it.person == state.person }.maxBy { it.lastSeen }.token }
        val split = synchronized(state) {
            StartTest.backend.handlerOf("splitPayment/getSplitPayment")(Call(mapOf("splitPaymentId" to "7604"), null, mapOf("authorization" to "Bearer $token"))).body
        } as Map<*, *>
        assertEquals("AcceptedFullyAndTransactionIsBeenWaiting",
            (split["splitPaymentPersonList"] as List<*>).map { it as Map<*, *> }.first { it["recordId"] == 7605L }["splitPaymentPersonAcceptAndPaymentStatus"])
        Taps.tap("OK")
        waitUntil("the result closed") { "Your share is sent." !in Taps.shown() }
    }
}
