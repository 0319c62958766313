package com.cyvorix.controller.wallet

import app.contacts.SecureTokenStore
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.Taps.shown
import com.cyvorix.Taps.tap
import com.cyvorix.fups.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** A card payment's detail, from the dashboard, offers blocking its merchant; a tag picked on the screen stays on the transaction; its receipt is e-mailed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TransactionDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    @Test
    fun aCardPaymentIsDetailedAndRetagged() {
        if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
        val activity = unlock()
        val payment = BackendStandIn.shared.state.transactions.single { it.title == "Bakery" }
        tap("Bakery")
        waitUntil("transaction detail") { activity.at(R.id.transactionDetailViewController) }
        tap("Groceries") // its tag: the tags open under it
        tap("Holiday")
        // The tag row (above the menu; the tags to pick from are listed below it) follows.
        waitUntil("retagged, its row too") { payment.tagId == 3003L && shown().takeWhile { it != "E-mail the receipt" }.let { "Holiday" in it && "Groceries" !in it } }
        // The receipt by e-mail: an emptied address is refused.
        tap("E-mail the receipt")
        Taps.type("")
        tap("Send")
        waitUntil("refused") { "Enter a valid e-mail address." in shown() }
        tap("OK")
        waitUntil("the message closed") { "Enter a valid e-mail address." !in shown() && "OK" !in shown() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("dashboard") { activity.at(R.id.walletDashboardController) }
        tap("Bakery")
        waitUntil("the new tag on the payment's detail") { activity.at(R.id.transactionDetailViewController) && "Holiday" in shown() && "Groceries" !in shown() }
        waitUntil("the merchant's block offered") { "Block the merchant" in shown() || false.also { Taps.scrollLists() } }
        // The receipt e-mailed to another address than the person's own.
        tap("E-mail the receipt")
        waitUntil("the address asked for") { "The receipt of ₺12,30 for Bakery goes to this address." in shown() }
        Taps.type("receipts@example.com")
        tap("Send")
        waitUntil("sent") { "The receipt is sent to your e-mail address." in shown() }
        assertTrue(synchronized(BackendStandIn.shared.state) { BackendStandIn.shared.state.smsOutbox["receipts@example.com"] }!!.startsWith("Receipt of Bakery"))
    }
}
