package com.cyvorix.controller.subscriptions

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contacts.SecureTokenStore
import com.cyvorix.MainActivity
import com.cyvorix.StartTest
import com.cyvorix.StartTest.Companion.at
import com.cyvorix.StartTest.Companion.backend
import com.cyvorix.StartTest.Companion.launch
import com.cyvorix.StartTest.Companion.pairDevice
import com.cyvorix.StartTest.Companion.texts
import com.cyvorix.StartTest.Companion.unlock
import com.cyvorix.StartTest.Companion.waitUntil
import com.cyvorix.Taps
import com.cyvorix.fups.R
import com.cyvorix.model.poko.recyclerview.item.SubscriptionItemSection
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.widget.CylaRel
import com.cyvorix.fups.core.view.input.MoneyAmountEditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * From the operations tab: a merchant limit set on the virtual card, a blocked merchant
 * unblocked; and the limit the new-limit screen refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionScreensTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartTest.startBackend()

        /** Taps the view showing [text] (or the first clickable view holding it), in the activity or an open dialog. */
        fun tap(activity: MainActivity, text: String) = com.cyvorix.Taps.tap(text)

        /** The person's dashboard on the paired device, as StartTest reaches it. */
        fun signIn(): MainActivity {
            if (!SecureTokenStore.shared.isPaired()) pairDevice(launch())
            return unlock()
        }

        fun operations(): MainActivity {
            val activity = signIn()
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.performIdentifierAction(3, 0)
            waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
            return activity
        }

        /** The rows the current screen's list holds (a list filled after the reply is not drawn yet under Robolectric). */
        inline fun <reified T> rows(activity: MainActivity) =
            (activity.currentFragment as BaseDynamicController).fupsAdapter.getItems().filterIsInstance<T>()

        /** The new-limit screen, opened from the operations tab with the stand-in's (empty) limit list. */
        fun newLimitScreen(activity: MainActivity): NewSubscriptionController {
            tap(activity, "Merchant limits")
            waitUntil("merchant limits") { activity.at(R.id.subscriptionsController) }
            tap(activity, "Add a merchant limit")
            waitUntil("new merchant limit") { activity.at(R.id.newSubscriptionController) }
            return activity.currentFragment as NewSubscriptionController
        }
    }

    /** A limit at a merchant picked from the bank's list, then a blocked merchant unblocked (Cancel keeps him first). */
    @Test
    fun aMerchantLimitIsSetAndABlockedMerchantUnblocked() {
        val activity = operations()
        newLimitScreen(activity)
        waitUntil("the form") { "Merchant" in texts(activity.window.decorView) }
        Taps.snap(activity, "new-merchant-limit")
        // The merchant's picker, the second on the form (the card's is first).
        val picker = { i: Int -> Thread.sleep(450); Taps.touch(Taps.all(activity.window.decorView).filterIsInstance<CylaRel>().filter { it.isShown }[i].parent as View) }
        picker(1)
        tap(activity, "StreamBox") // the row below the sheet's fold: the person scrolls to it
        waitUntil("the merchant chosen") { ShadowDialog.getLatestDialog()?.isShowing != true && "StreamBox" in texts(activity.window.decorView) }
        // The limit, in cents as the field reads the digits.
        val money = Taps.all(activity.window.decorView).first { it is MoneyAmountEditText && it.isShown }
        (Taps.all(money).first { it is TextInputEditText } as TextInputEditText).setText("15000")
        // The physical card, chosen in the card's picker, is refused on the screen; then the virtual card.
        picker(0)
        tap(activity, "**** **** **** 6620")
        tap(activity, "Save")
        waitUntil("the refusal") { "Choose one of your virtual cards." in Taps.shown() }
        tap(activity, "OK")
        picker(0)
        tap(activity, "**** **** **** 4821")
        tap(activity, "Save")
        waitUntil("the limit listed") { activity.at(R.id.subscriptionsController) && rows<SubscriptionItemSection>(activity).any { it.name == "StreamBox" } }
        val limit = backend.state.merchantLimits.single { it.merchantName == "StreamBox" }
        assertEquals(0, limit.limit.compareTo(BigDecimal("150")))
        waitUntil("its end date") { Taps.shown().any { it.startsWith("Ends ") } }
        Taps.snap(activity, "merchant-limits")

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("operations tab") { activity.at(R.id.operationsMenuController) }
        tap(activity, "Blocked merchants")
        waitUntil("blocked merchants") { activity.at(R.id.blockedMerchantsController) && "City transit" in texts(activity.window.decorView) }
        Taps.snap(activity, "blocked-merchants")
        Taps.tap("Unblock", inRowOf = "City transit")
        waitUntil("the question") { "Let City transit charge your cards again?" in Taps.shown() }
        tap(activity, "Cancel")
        assertTrue("City transit" in synchronized(backend.state) { backend.state.blockedMerchants })
        Taps.tap("Unblock", inRowOf = "City transit")
        tap(activity, "Unblock")
        waitUntil("unblocked") { "City transit" !in synchronized(backend.state) { backend.state.blockedMerchants } && "City transit" !in texts(activity.window.decorView) }
    }

    @Test
    fun aLimitOfZeroIsRefusedOnTheScreen() {
        val activity = operations()
        val screen = newLimitScreen(activity)
        val before = backend.state.merchantLimits.size
        tap(activity, "Save")
        // The pickers show their own messages above it: the person scrolls down to the limit's.
        waitUntil("the limit's message") { "The limit must be more than zero" in texts(activity.window.decorView) || false.also { com.cyvorix.Taps.scrollLists() } }
        assertTrue(activity.at(R.id.newSubscriptionController))
        assertEquals(before, backend.state.merchantLimits.size)
    }
}
