/*
 * Drives bill payment through the real activity under Robolectric, then checks the backend's state
 * for the effect. The companion's helpers build on each other: openBillPayment pairs if needed,
 * unlocks and reaches the bill payment menu, openInstitution goes on to a category and an
 * institution, and tap and type act on whatever is shown. Each helper idles the main looper after
 * acting, so posted UI work is done before the next step. The tests read backend.state under a
 * lock on that object. The helpers are internal so that AutoBillPaymentTest can reuse them.
 */
package com.cyvorix.controller.wallet.billpayment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.Taps
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.fups.R
import com.cyvorix.fups.core.viewmodel.input.EditTextSection
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** From the operations tab: a bill found by its subscriber number is paid from the wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BillPaymentTest {
    companion object {
        /**
         * Runs once before any test of the class; JUnit needs a static method for this, hence
         * JvmStatic.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /**
         * Depth-first search in pre-order from root, returning the first view that passes test, or
         * null. Root is checked before its children, so a matching group wins over a matching
         * child.
         */
        private fun MainActivity.find(root: View = window.decorView, test: (View) -> Boolean): View? {
            if (test(root)) return root
            // The first non-null result from a child ends the search through the return inside
            // let.
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
            return null
        }

        /**
         * Taps the shown row or button that holds [text], as a person does: once the screen takes touches again (a
         * request in flight blocks them) and after the button's click lock, which reads the wall clock.
         */
        internal fun MainActivity.tap(text: String) {
            // A real-time pause, since idling the looper does not move the wall clock.
            Thread.sleep(450)
            // The bitwise and is zero only once the window no longer carries FLAG_NOT_TOUCHABLE.
            waitUntil("the screen to take touches") { window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
            // Not in sight: the person scrolls the lists on screen a little further.
            repeat(8) { if (find { it is TextView && it.isShown && it.text.toString() == text } == null) { Taps.scrollLists(); shadowOf(Looper.getMainLooper()).idle() } }
            // Searches again after any scrolling. On failure the message lists every text on
            // screen.
            var view = find { it is TextView && it.isShown && it.text.toString() == text } ?: throw AssertionError("no \"$text\" on screen: ${texts(window.decorView)}")
            // The text often sits in a label inside a row, so the climb goes up to the first
            // clickable ancestor.
            while (!view.isClickable) view = view.parent as View
            Taps.click(view)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Types [text] into the shown field titled [label]. */
        internal fun MainActivity.type(label: String, text: String) {
            // The field is found by its TextInputLayout hint rather than by text, since an empty
            // field shows none. The EditText is then searched only inside that layout.
            val field = find { it is TextInputLayout && it.isShown && it.hint?.toString() == label } ?: throw AssertionError("no field \"$label\": ${texts(window.decorView)}")
            (find(field) { it is EditText } as EditText).setText(text)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** The PIN, then operations tab → bill payment → [row]. */
        internal fun openBillPayment(row: String): MainActivity {
            // Pairs only when the store shows no pairing yet; otherwise it goes straight to
            // unlocking.
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            val activity = unlock()
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
            waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
            activity.tap("Bill payment")
            waitUntil("bill payment menu") { activity.at(R.id.billPaymentMainMenuController) }
            activity.tap(row)
            return activity
        }

        /** Bill payment → pay a bill → [category] → [institution]. */
        internal fun openInstitution(category: String, institution: String, row: String = "Pay a bill"): MainActivity {
            val activity = openBillPayment(row)
            // Waits for the category's text as well as the screen, so the tap below finds a filled
            // list.
            waitUntil("categories") { activity.at(R.id.billPaymentMenuController) && category in texts(activity.window.decorView) }
            activity.tap(category)
            waitUntil("institutions") { activity.at(R.id.billPaymentInstitutionController) }
            activity.tap(institution)
            waitUntil("subscription") { activity.at(R.id.billPaymentSubscriptionController) }
            return activity
        }
    }

    /**
     * Read again on each access. first throws if the backend holds no default wallet.
     */
    private val wallet get() = backend.state.wallets.first { it.isDefault }

    @Test
    fun aBillFoundByItsSubscriberNumberIsPaidFromTheWallet() {
        val activity = openInstitution("Electricity", "City Power")
        activity.type("Subscriber number", "1234567890")
        activity.tap("Find my bills")
        // The bills are at the list's end: the person scrolls to them.
        waitUntil("the subscriber's bills") { Taps.scrollLists(); activity.at(R.id.customerBillPayController) && "Bill EL-0711" in texts(activity.window.decorView) }
        // Taken just before paying, so the check below sees only this payment: a balance of
        // 1000.00 would have to become 801.70.
        val before = backend.state.balance(wallet)
        activity.tap("Continue")
        waitUntil("summary") { activity.at(R.id.billPaymentSummaryController) }
        activity.tap("Approve")
        waitUntil("paid") { "The bill of subscriber 1234567890 is paid: ₺198,30." in texts(activity.window.decorView) }
        // All three reads happen under one lock, so they see the state at one moment.
        synchronized(backend.state) {
            assertTrue(backend.state.debts.none { it.invoiceNo == "EL-0711" })
            assertEquals(before - BigDecimal("198.30"), backend.state.balance(wallet))
            assertEquals("1234567890", backend.state.billPayments.last().subscriptionNo)
        }
    }

    @Test
    fun anEmptySubscriberNumberIsNotLookedUp() {
        val activity = openInstitution("Electricity", "City Power")
        // No subscriber number has been typed, so the tap must leave the screen as it is.
        activity.tap("Find my bills")
        // A fixed pause and an idle replace a wait, because the expected outcome is that nothing
        // changes.
        Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.at(R.id.billPaymentSubscriptionController))
        // The form's section at index 2 is read from its view model. The cast fails if that
        // section is of another kind.
        val field = (activity.currentFragment as BillPaymentSubscriptionController).findDtoAt(2) as EditTextSection
        assertEquals("The subscriber number is on the top of your bill.", field.hint)
    }

    @Test
    fun aBillOverTheWalletBalanceIsNotPaid() {
        val activity = openInstitution("Electricity", "City Power")
        activity.type("Subscriber number", "9988776655")
        activity.tap("Find my bills")
        waitUntil("the subscriber's bill") { Taps.scrollLists(); activity.at(R.id.customerBillPayController) && "Bill EL-0612" in texts(activity.window.decorView) }
        activity.tap("Continue")
        // The refusal comes in a dialog, so that dialog's own window is searched. The == true
        // turns a missing dialog into false.
        waitUntil("refusal") { ShadowDialog.getLatestDialog()?.let { "Your wallet's balance is not enough for this bill." in texts(it.window!!.decorView) } == true }
        // The screen stays on the bill, and the debt is kept in the backend.
        assertTrue(activity.at(R.id.customerBillPayController))
        assertTrue(synchronized(backend.state) { backend.state.debts.any { it.invoiceNo == "EL-0612" } })
    }
}
