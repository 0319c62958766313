/*
 * Drives automatic payment orders through the UI, using BillPaymentTest's openBillPayment, tap and
 * type, and checks invoiceOrders in the backend state. newOrderForm reaches the order form for a
 * category and an institution and types the subscription number. Each test then names the order,
 * or leaves it unnamed, and taps create. The first test later goes back through openBillPayment,
 * which unlocks again, and finds the renamed order in a fresh list.
 */
package com.cyvorix.controller.wallet.billpayment.autobillpayment

import android.os.Looper
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.Taps
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.controller.wallet.billpayment.BillPaymentTest.Companion.openBillPayment
import com.cyvorix.controller.wallet.billpayment.BillPaymentSubscriptionController
import com.cyvorix.controller.wallet.billpayment.BillPaymentTest.Companion.tap
import com.cyvorix.controller.wallet.billpayment.BillPaymentTest.Companion.type
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the bill payment menu: an automatic payment order is created, listed, renamed and cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AutoBillPaymentTest {
    companion object {
        /**
         * Runs once before the class's tests, as JUnit requires a static method here.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()
    }

    /**
     * Null when no order holds that number; the cancel and no-name tests rely on this. The lock
     * matches every other read of backend.state.
     */
    private fun order() = synchronized(backend.state) { backend.state.invoiceOrders.firstOrNull { it.subscriptionNo == "55667788" } }

    /** Automatic payment orders → new order → water → Bosphorus Water (or [category] → [institution]): the order form. */
    private fun newOrderForm(category: String = "Water", institution: String = "Bosphorus Water", field: String = "Subscriber number", number: String = "55667788"): MainActivity {
        // field is the label of the field that receives number, because the internet form names it
        // differently.
        val activity = openBillPayment("Automatic payment orders")
        // Waits for New order too, not only for the screen, so the tap below finds it.
        waitUntil("orders") { activity.at(R.id.autoBillPaymentController) && "New order" in texts(activity.window.decorView) }
        activity.tap("New order")
        waitUntil("categories") { activity.at(R.id.billPaymentMenuController) && category in texts(activity.window.decorView) }
        activity.tap(category)
        waitUntil("institutions") { activity.at(R.id.billPaymentInstitutionController) }
        activity.tap(institution)
        waitUntil("order form") { activity.at(R.id.billPaymentSubscriptionController) }
        activity.type(field, number)
        return activity
    }

    @Test
    fun anOrderIsCreatedListedRenamedAndCancelled() {
        var activity = newOrderForm()
        activity.type("Order name", "Home water")
        activity.tap("Create the order")
        // The success text carries the typed name, and the backend's alias must equal it.
        waitUntil("order created") { "The automatic payment order Home water is created." in texts(activity.window.decorView) }
        assertEquals("Home water", order()!!.alias)

        // OK leads back to the orders list.
        activity.tap("OK")
        waitUntil("the order listed") { activity.at(R.id.autoBillPaymentController) && "Home water" in texts(activity.window.decorView) }
        // Exactly one row with the name must remain after all pending answers have landed, which
        // rules out a doubled row.
        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idle() // every answer in
        assertEquals(1, texts(activity.window.decorView).count { it == "Home water" })
        activity.tap("Home water")
        waitUntil("the order") { activity.at(R.id.autoBillPaymentInstitutionController) }
        activity.type("Order name", "Water bills")
        activity.tap("Save")
        // Waits on the backend, not the screen: the save is confirmed by the stored alias
        // changing.
        waitUntil("renamed") { order()?.alias == "Water bills" }

        // Reopening from the start builds a new list, which must show the new name.
        activity = openBillPayment("Automatic payment orders")
        waitUntil("the renamed order listed") { activity.at(R.id.autoBillPaymentController) && "Water bills" in texts(activity.window.decorView) }
        activity.tap("Water bills")
        waitUntil("the order") { activity.at(R.id.autoBillPaymentInstitutionController) }
        activity.tap("Cancel the order")
        waitUntil("cancelled") { "Your bills are no longer paid automatically." in texts(activity.window.decorView) }
        // Cancelling removes the order from the backend, so order() finds none.
        assertTrue(order() == null)
    }

    /** An internet order, whose line number takes at most 12 characters: the order's longer name is kept whole. */
    @Test
    fun anOrderNameLongerThanTheLineNumberIsKept() {
        val activity = newOrderForm("Internet", "FiberNet", "Customer code", "FN4471")
        // Ten characters, within the 12 the line number takes.
        activity.type("Line number", "2125550199")
        // Scrolling brings the name field into view, since type matches only shown fields.
        Taps.scrollLists(); shadowOf(Looper.getMainLooper()).idle() // the name field below the line number
        activity.type("Order name", "Home internet line")
        activity.tap("Create the order")
        waitUntil("order created") { "The automatic payment order Home internet line is created." in texts(activity.window.decorView) }
        // single also requires that exactly one order has this customer code.
        assertEquals("Home internet line", synchronized(backend.state) { backend.state.invoiceOrders.single { it.subscriptionNo == "FN4471" }.alias })
    }

    @Test
    fun anOrderWithoutANameIsNotCreated() {
        val activity = newOrderForm()
        activity.tap("Create the order")
        // A fixed pause and an idle replace a wait, because nothing is meant to happen.
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.at(R.id.billPaymentSubscriptionController) && order() == null)
        // The form's view model is checked rather than the screen. The section at index 4 must
        // hold this exact hint.
        assertEquals("recordNameInputError", ((activity.currentFragment as BillPaymentSubscriptionController).findDtoAt(4) as EditTextSection).hint)
    }
}
